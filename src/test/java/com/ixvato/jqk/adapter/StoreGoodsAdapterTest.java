/*
 * Feeds StoreGoodsAdapter two goods parsed from JSON, with sale_price given in fen. It gives a
 * RecyclerView an exact 1080 by 1920 size so both rows are bound, then reads each card's price
 * text to check the conversion to yuan.
 */
package com.ixvato.jqk.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvato.jqk.R;
import com.ixvato.jqk.httplib.bean.ShopGoods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A goods card shows the server's price in fen as yuan (PriceSubstringUtil). */
@RunWith(RobolectricTestRunner.class)
public class StoreGoodsAdapterTest {

    @Test
    public void pricesInFenAreShownAsYuan() {
        // 1250 fen should show as ¥12.50, and 5 fen as ¥0.05, which checks the leading zero and
        // the two decimal places.
        ShopGoods goods = new Gson().fromJson("{\"list\":{\"data\":[{\"id\":1,\"name\":\"tea\",\"sale_price\":1250},"
                + "{\"id\":2,\"name\":\"cup\",\"sale_price\":5}]}}", ShopGoods.class);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        StoreGoodsAdapter adapter = new StoreGoodsAdapter(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        adapter.setData(goods.getList().getData());
        // Without an exact measure and a layout the RecyclerView makes no children, and getChildAt
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("销售价：¥12.50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals("销售价：¥0.05", ((TextView) list.getChildAt(1).findViewById(R.id.tv_goods_price)).getText().toString());
    }
}
