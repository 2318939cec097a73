/*
 * Binds each booking item to a row showing its image, title, tiered prices, an editable quantity
 * with plus and minus buttons, and a delete control. A row's count can change through the stepper
 * buttons or by typing in the quantity field, and any change is written back into the item's
 * DataBean; an accepted change then passes the whole list to IProductSelectCallback.update.
 * Deleting a row goes through one shared confirmation dialog: the row stores its position in
 * positions, and the dialog's button callback later removes the item at that position. The tier
 * price table depends on settingBean, which setData supplies before binding, and on a levelId read
 * from SharedPreferences through SpUtils. State shared across all rows includes positions,
 * mTouchItemPosition, isOpen and the dialog.
 */
package com.ixvato.jqk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.dialog.CommonAlertDialog;
import com.ixvato.jqk.httplib.bean.NormalBookingInfo;
import com.ixvato.jqk.httplib.bean.PriceStandardBean;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.util.SpUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ConfirmBookingGoodsAdapter extends CommonAdapter<NormalBookingInfo.ListBean.DataBean>implements CommonAlertDialog.setOnClickListener{

    /**
     * Index of the row whose delete control was clicked last. The row's click handler sets it, and
     * onClick(1) reads it once the user confirms in the dialog.
     */
    private int positions;
    private Context mContext;
    private int layoutId;
    private List<NormalBookingInfo.ListBean.DataBean> datas;
    private IProductSelectCallback iProductSelectCallback;
    private int priceLevel = -1;

    /**
     * A single flag for the whole adapter, not one per row, so a click on any row's price header
     * flips it for every row.
     */
    private boolean isOpen = false;
    /**
     * Stays null until setData(SettingBean) is called; while it is null, convert leaves the
     * threshold labels, tier prices and tier row visibility as the reused view last had them.
     */
    private PriceStandardBean.DataBean.SettingBean settingBean;
    /**
     * 正在输入的商品的position
     */
    private int mTouchItemPosition = -1;
    /**
     * The adapter passes itself as the listener, so both dialog buttons report back through
     * onClick(int).
     */
    private CommonAlertDialog commonAlertDialog;//弹出删除框

    /**
     * Builds the dialog once here and reuses it for every row, setting its title and its left and
     * right button texts up front.
     */
    public ConfirmBookingGoodsAdapter(Context context, int layoutId, List<NormalBookingInfo.ListBean.DataBean> datas, IProductSelectCallback iProductSelectCallback) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.layoutId = layoutId;
        this.datas = datas;
        this.iProductSelectCallback = iProductSelectCallback;

        commonAlertDialog=new CommonAlertDialog(this,context);
        commonAlertDialog.setVieTile("确定删除此商品？");
        commonAlertDialog.setVieLeftText("取消");
        commonAlertDialog.setVieRightText("确定");
    }

    @Override
    protected void convert(ViewHolder holder, final NormalBookingInfo.ListBean.DataBean dataBean, final int position) {

        // The default of -1 matches none of the levels 1 to 4 tested below, so with no stored
        // level every threshold label uses the monthly-cumulative wording.
        int levelId = SpUtils.getInt(mContext, "levelId", -1);

        // DiskCacheStrategy.NONE keeps these covers out of Glide's disk cache; the same logo fills
        // in while loading and when loading fails.
        Glide.with(mContext)
                .load(dataBean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));

        holder.setText(R.id.tv_title, dataBean.getName());
        final EditText view = holder.getView(R.id.et_buy_count);
        // A reused row still carries the watcher bound for its previous item, stored under the
        // R.id.et_buy_count tag key. Removing it before the setText below keeps that text change
        // from firing the old watcher and writing this item's count into the previous item's
        // DataBean.
        TextWatcher oldWatcher = (TextWatcher) view.getTag(R.id.et_buy_count);
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
        }
        holder.setText(R.id.et_buy_count, dataBean.getSelectCount() + "");

        holder.setText(R.id.tv_level2, "市级价格");
        holder.setText(R.id.tv_level3, "省代价格");
        holder.setText(R.id.tv_level4, "总代价格");
        holder.setText(R.id.tv_level5, "董事价格");
        if (settingBean!=null){
            if (settingBean.getCity_price()!=null){
                // Each tier's threshold label uses the single-order wording only when levelId
                // equals that tier's number (1 city, 2 province, 3 sum, 4 manager). For example,
                // with levelId 2 the province row reads 一次性满…元 and the other three rows read
                // 月累计…元.
                if (levelId == 1) {
                    holder.setText(R.id.tv_add_up2, "(一次性满"+ PriceSubstringUtil.fenToYuan(settingBean.getCity_price().getMin_amount())+"元)");
                }else {
                    holder.setText(R.id.tv_add_up2, "(月累计"+ PriceSubstringUtil.fenToYuan(settingBean.getCity_price().getMin_amount())+"元)");
                }
            }
            if (settingBean.getProvince_price()!=null) {
                if (levelId == 2) {
                    holder.setText(R.id.tv_add_up3, "(一次性满"+ PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount())+"元)");
                }else {
                    holder.setText(R.id.tv_add_up3, "(月累计"+ PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount())+"元)");
                }
            }
            if (settingBean.getSum_price()!=null) {
                if (levelId == 3) {
                    holder.setText(R.id.tv_add_up4, "(一次性满"+ PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount())+"元)");
                }else {
                    holder.setText(R.id.tv_add_up4, "(月累计"+ PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount())+"元)");
                }
            }
            if (settingBean.getManager_price()!=null) {
                if (levelId == 4) {
                    holder.setText(R.id.tv_add_up5, "(一次性满"+ PriceSubstringUtil.fenToYuan(settingBean.getManager_price().getMin_amount())+"元)");
                }else {
                    holder.setText(R.id.tv_add_up5, "(月累计"+ PriceSubstringUtil.fenToYuan(settingBean.getManager_price().getMin_amount())+"元)");
                }
            }
            holder.setText(R.id.tv_level_price_discount2, PriceSubstringUtil.fenToYuan(dataBean.getCity_price()));
            holder.setText(R.id.tv_level_price_discount3, PriceSubstringUtil.fenToYuan(dataBean.getProvince_price()));
            holder.setText(R.id.tv_level_price_discount4, PriceSubstringUtil.fenToYuan(dataBean.getSum_price()));
            holder.setText(R.id.tv_level_price_discount5, PriceSubstringUtil.fenToYuan(dataBean.getManager_price()));
            // The highest configured tier decides how many tier rows show, and lower tiers are
            // always shown above it. If only city and province prices are set, the city and
            // province rows are visible and the total and manager rows are hidden. If no tier is
            // set, visibility is not touched.
            if (settingBean.getManager_price()!=null){
                holder.setVisible(R.id.rlt_city, true);
                holder.setVisible(R.id.rlt_province, true);
                holder.setVisible(R.id.rlt_total, true);
                holder.setVisible(R.id.rlt_manager, true);
            }else if (settingBean.getSum_price()!=null){
                holder.setVisible(R.id.rlt_city, true);
                holder.setVisible(R.id.rlt_province, true);
                holder.setVisible(R.id.rlt_total, true);
                holder.setVisible(R.id.rlt_manager, false);
            }else if (settingBean.getProvince_price()!=null){
                holder.setVisible(R.id.rlt_city, true);
                holder.setVisible(R.id.rlt_province, true);
                holder.setVisible(R.id.rlt_total, false);
                holder.setVisible(R.id.rlt_manager, false);
            }else if (settingBean.getCity_price()!=null){
                holder.setVisible(R.id.rlt_city, true);
                holder.setVisible(R.id.rlt_province, false);
                holder.setVisible(R.id.rlt_total, false);
                holder.setVisible(R.id.rlt_manager, false);
            }


        }


        // confirmPrice picks the applied tier. A value of 1 shows only the sale price and hides
        // the view. Values 2 to 5 show the sale price in tv_level_price next to the tier price,
        // show the view, colour that tier's row orange and the other tier rows grey. Any other
        // value changes none of these labels.
        if (dataBean.getConfirmPrice() == 1) {

            holder.setText(R.id.tv_level, "无");
            holder.setText(R.id.tv_level_price, "");
            holder.setVisible(R.id.view,false);

            holder.setText(R.id.tv_level_price_discount, "¥" +PriceSubstringUtil.fenToYuan(dataBean.getSale_price()));

            holder.setTextColor(R.id.tv_level2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#666666"));

        }else if(dataBean.getConfirmPrice() == 2) {
            holder.setText(R.id.tv_level, "市代价格");
            holder.setText(R.id.tv_level_price, "¥" +PriceSubstringUtil.fenToYuan(dataBean.getSale_price()));

            holder.setText(R.id.tv_level_price_discount, "¥" +PriceSubstringUtil.fenToYuan(dataBean.getCity_price()));
            holder.setVisible(R.id.view,true);

            holder.setTextColor(R.id.tv_level2, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#e9712e"));

            holder.setTextColor(R.id.tv_level3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount3, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount4, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount5, Color.parseColor("#666666"));

        }else if(dataBean.getConfirmPrice() == 3){
            holder.setText(R.id.tv_level, "省代价格");
            holder.setText(R.id.tv_level_price, "¥" +PriceSubstringUtil.fenToYuan(dataBean.getSale_price()));

            holder.setText(R.id.tv_level_price_discount, "¥" +PriceSubstringUtil.fenToYuan(dataBean.getProvince_price()));
            holder.setVisible(R.id.view,true);

            holder.setTextColor(R.id.tv_level3, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_add_up3, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_level_price_discount3, Color.parseColor("#e9712e"));

            holder.setTextColor(R.id.tv_level2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount4, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount5, Color.parseColor("#666666"));

        }else if(dataBean.getConfirmPrice() == 4){
            holder.setText(R.id.tv_level, "总代价格");
            holder.setText(R.id.tv_level_price, "¥" +PriceSubstringUtil.fenToYuan(dataBean.getSale_price()));

            holder.setText(R.id.tv_level_price_discount, "¥" +PriceSubstringUtil.fenToYuan(dataBean.getSum_price()));
            holder.setVisible(R.id.view,true);

            holder.setTextColor(R.id.tv_level4, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_add_up4, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_level_price_discount4, Color.parseColor("#e9712e"));

            holder.setTextColor(R.id.tv_level3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount3, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount5, Color.parseColor("#666666"));

        }else if(dataBean.getConfirmPrice() == 5){
            holder.setText(R.id.tv_level, "董事价格");
            holder.setText(R.id.tv_level_price, "¥" +PriceSubstringUtil.fenToYuan(dataBean.getSale_price()));

            holder.setText(R.id.tv_level_price_discount, "¥" +PriceSubstringUtil.fenToYuan(dataBean.getManager_price()));
            holder.setVisible(R.id.view,true);

            holder.setTextColor(R.id.tv_level5, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_add_up5, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_level_price_discount5, Color.parseColor("#e9712e"));

            holder.setTextColor(R.id.tv_level3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount3, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount4, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#666666"));

        }

        // Adds one to the count and writes it to both the field and the DataBean. The result is at
        // least 1 for any count of 0 or more, so the item ends up selected.
        holder.setOnClickListener(R.id.iv_increase, new View.OnClickListener() {//增加
            @Override
            public void onClick(View v) {

                long count = dataBean.getSelectCount() + 1;
                holder.setText(R.id.et_buy_count, count + "");
                dataBean.setSelectCount(count);
                if (count > 0) {
                    dataBean.setSelected(true);
                } else {
                    dataBean.setSelected(false);
                }
                iProductSelectCallback.update(datas);
            }
        });

        // Does nothing at a count of 1 or less, so the buttons never take a count below 1; only an
        // emptied text field sets 0.
        holder.setOnClickListener(R.id.iv_decrease, new View.OnClickListener() {//删减
            @Override
            public void onClick(View v) {
                if (dataBean.getSelectCount() > 1) {
                    long count = dataBean.getSelectCount() - 1;
                    holder.setText(R.id.et_buy_count, count + "");
                    dataBean.setSelectCount(count);
                    if (count > 0) {
                        dataBean.setSelected(true);
                    } else {
                        dataBean.setSelected(false);
                    }

                    iProductSelectCallback.update(datas);

                }
            }
        });
        // Flips the shared isOpen flag, then shows or hides llt in this row and swaps the arrow
        // icon before rebinding all rows.
        holder.setOnClickListener(R.id.rlt_price_level_show, new View.OnClickListener() {//价格层级显示隐藏
            @Override
            public void onClick(View v) {
                isOpen = !isOpen;
                if (isOpen){
                    holder.setVisible(R.id.llt, true);
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.up);
                }else {
                    holder.setVisible(R.id.llt, false);
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.down);
                }
                notifyDataSetChanged();

            }
        });
        // Only records the target index and opens the dialog; nothing is removed until the confirm
        // button reaches onClick(1).
        holder.setOnClickListener(R.id.llt_delete_deliver, new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                positions=position;
                commonAlertDialog.tipClick();

            }
        });


        //由于adapter中Item是复用的，当我们输入的时候，setText 方法会多次触发，因此我们只对应一个唯一的position，通过这个position以
        // 判断当前输入的是否是指定的EditText。
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Reads the Integer position stored as the view's plain tag during binding.
                // Returning false lets the EditText still handle the touch for focus and the
                // cursor.
                mTouchItemPosition = (Integer) v.getTag();
                return false;
            }
        });


        // The field was just filled from the count, so in practice this branch rewrites the same
        // count. The field stays empty only if its text is empty at this point.
        if (TextUtils.isEmpty(view.getText())) {
            holder.setText(R.id.et_buy_count, "");
        } else {
            holder.setText(R.id.et_buy_count, dataBean.getSelectCount() + "");
        }
        // The plain tag holds the bound position and is overwritten on every bind. It is separate
        // from the keyed tag that holds the watcher, so the two never collide.
        view.setTag(position);


        //输入过程中 数字会改变 设置输入点不变
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Acts only for the row the user last touched and only when the field has text: it
                // moves the cursor to the end and centres the digits.
                if (mTouchItemPosition == position && !TextUtils.isEmpty(view.getText())) {
                    ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());
                    ((EditText) holder.getView(R.id.et_buy_count)).setGravity(Gravity.CENTER);

                }
            }
        });
        // A new watcher is made on each bind, capturing this row's dataBean and position, so its
        // writes go only to the item bound here.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Moves the cursor to the end before a change whenever the field already has text.
                if (!TextUtils.isEmpty(s)) {
                    view.setSelection(view.length());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The stepper buttons call setText, which fires this watcher too. Only the row
                // whose tag matches this position and that holds focus writes back to dataBean, so
                // rebinding never overwrites another item's count.
                if ((Integer) view.getTag() == position && view.hasFocus()) {

                    // Reads the trimmed text from the view itself rather than from s, so a number
                    // with surrounding spaces still parses.
                    String s1 = view.getText().toString().trim();
                    if (!TextUtils.isEmpty(s1)) {
                        // Posting the selection defers it until the current text change has
                        // finished and the view has its new length.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setSelection(view.length());

                            }
                        });
                        // Empty text maps to count 0 and unselected. Any other valid int becomes
                        // the count and marks the item selected; other text leaves it as it was.
                        try {
                            dataBean.setSelectCount(Integer.parseInt(s1));
                        } catch (NumberFormatException e) {
                            // Returning here skips both the selected flag and the callback, so the
                            // list is reported only after an accepted value.
                            return;
                        }
                        dataBean.setSelected(true);
                    } else {

                        dataBean.setSelectCount(0);
                        dataBean.setSelected(false);
                    }

                    // Runs for both the cleared and the parsed branches, passing the whole list
                    // and not only the edited item.
                    iProductSelectCallback.update(datas);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watcher is added only after all setText calls in this bind, so none of them trigger
        // it.
        view.addTextChangedListener(watcher);
        // Stores the watcher under the keyed tag so the next bind of this view can find and remove
        // it.
        view.setTag(R.id.et_buy_count, watcher);



    }

    /**
     * Receives the dialog's button index: 0 closes the dialog without changes, 1 deletes the
     * recorded row and then closes it. Other values do nothing.
     */
    @Override
    public void onClick(int integer) {
        if (integer==0){
            commonAlertDialog.dismiss();

        }else if (integer==1){

            // Removes the item at the index captured when that row's delete control was clicked,
            // then rebinds every row so the remaining positions and tags shift down.
            mDatas.remove(positions);
            notifyDataSetChanged();
            iProductSelectCallback.update(datas);
            commonAlertDialog.dismiss();
        }

    }

    /**
     * The host implements this to receive the full list after each count change or deletion, for
     * example to recompute a total.
     */
    public interface IProductSelectCallback {
        void update(List<NormalBookingInfo.ListBean.DataBean> datas);
    }
    /**
     * Only stores the value; it does not rebind rows.
     */
    public void setData(int priceLevel){
         this.priceLevel = priceLevel;
    }
    /**
     * Stores the tier settings without rebinding, so rows pick them up only the next time convert
     * runs for them.
     */
    public void setData(PriceStandardBean.DataBean.SettingBean settingBean){
        this.settingBean = settingBean;
    }

}
