/*
 * Shows a swipeable, full-screen set of images passed in the intent and saves the one on screen to
 * the gallery. The "type" extra picks the element class of the "picStrList" extra: 1 LoadImgBean,
 * 2 plain URL strings, 3 upload-material images, 4 UploadPicInfo, and anything else friend-circle
 * images. MyAdapter builds one page per list entry, loads its URL with Glide and tags the page
 * with that URL. setPrimaryItem copies the current page's tag into picStr, and the save button
 * loads picStr as a bitmap and hands it to Util.saveImageToGallery. Tapping an image closes the
 * screen.
 */
package com.ixvato.jqk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.FriendCircleMaterBean;
import com.ixvato.jqk.bean.LoadImgBean;
import com.ixvato.jqk.bean.UploadMaterialListBean;
import com.ixvato.jqk.bean.UploadPicInfo;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.widget.customview.HackyViewPager;
import com.ixvato.jqk.widget.customview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class BigPicpPreviewActivity extends BaseActivity {

    @InjectView(R.id.viewPager)
    HackyViewPager pager;
    @InjectView(R.id.tv_save_pic)
    TextView savePicText;
    private LayoutInflater           layoutInflater;
    private List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean>          picList  ;
    private List<UploadMaterialListBean.ListBean.DataBean.ImgsBean>         uploadPicInfoList           = new ArrayList<>();
    private List<UploadPicInfo>         uploadPicInfoListTemp           = new ArrayList<>();
    private List<LoadImgBean>           loadImgBeanList;
    private List<String> bigImgList;
    private int                          position;
    /**
     * Selects which of the five lists is in use. getCount and instantiateItem read only that list,
     * so it must have been filled from the intent.
     */
    private int type ;
    /**
     * URL of the page shown (set as the pager makes a page its current one). The save action reads
     * it.
     */
    private String picStr = "";


    @Override
    public void showError(String message) {
        Util.showTextToast(App.INSTANCE,message);
    }

    @Override
    public void showSuccess(String response) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        layoutInflater = LayoutInflater.from(this);

        Intent intent = getIntent();
        // Missing extras default to type 0, which falls through to the friend-circle list, and to
        // position 0.
        type = intent.getIntExtra("type",0);
        position = intent.getIntExtra("position", 0);
        // Only the list for the given type is assigned. Types 3 and 4 overwrite their empty
        // default lists, and getSerializableExtra returns null when "picStrList" is absent.
        if (type ==1){
            loadImgBeanList = (ArrayList<LoadImgBean>) intent.getSerializableExtra("picStrList");
        }else if (type ==2){
            bigImgList = (ArrayList<String>) intent.getSerializableExtra("picStrList");
        }else if (type ==3){
            uploadPicInfoList = (ArrayList<UploadMaterialListBean.ListBean.DataBean.ImgsBean>)intent.getSerializableExtra("picStrList");
        }else if (type ==4){
            uploadPicInfoListTemp = (ArrayList<UploadPicInfo>)intent.getSerializableExtra("picStrList");
        }else {
            picList  = (ArrayList<FriendCircleMaterBean.ListBean.DataBean.ImgsBean>)intent.getSerializableExtra
                    ("picStrList");
        }

        pager.setAdapter(new MyAdapter());
        // Runs after setAdapter, so the requested page exists to jump to. Example: position 2 with
        // five images opens on the third image.
        pager.setCurrentItem(position);
    }


    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Visits only the pager's current child views; only those that are PhotoView
                // instances get a new attacher with CENTER_CROP scaling.
                int count = pager.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = pager.getChildAt(i);
                    if (view != null) {
                        try {
                            if (view instanceof PhotoView) {
                                PhotoView pv = (PhotoView) view;
                                PhotoViewAttacher mAttacher = new PhotoViewAttacher(pv);
                                mAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_big_pic_preciew);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Uses the same type-to-list mapping as initView and instantiateItem. A null list for
            // the chosen type fails here.
            return type==1? loadImgBeanList.size():type==2?bigImgList.size():type==3?uploadPicInfoList.size()
                    :type==4?uploadPicInfoListTemp.size():picList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on a data-set change and
            // rebuild all of them.
            return POSITION_NONE;
        }



        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Inflating with no parent means the root's layout params from the XML are not
            // applied; the pager sizes the page itself when it is added below.
            View view = layoutInflater.inflate(R.layout.viewpage_big_pic_item, null, false);
            PhotoView imageView = view.findViewById(R.id.photoView);

            // picStr is set here for whichever page is built last, which may be a neighbour built
            // in advance rather than the one shown. setPrimaryItem corrects it.
            if (type ==1){
                picStr = loadImgBeanList.get(position).getImgUrl();
            } else if (type ==2){
                picStr = bigImgList.get(position);
            }else if (type ==3){
                picStr = uploadPicInfoList.get(position).getPath();
            }else if (type ==4){
                picStr = uploadPicInfoListTemp.get(position).getPicUrl();
            }
            else {
                picStr = picList.get(position).getPath();
            }

            // The URL is stored on the page view so that setPrimaryItem can recover it for the
            // page the pager reports as current.
            view.setTag(picStr);
            Glide.with(BigPicpPreviewActivity.this)
                    .load(picStr)
                    .into(imageView);
            // Tapping the image finishes the activity, so the picture itself serves as a close
            // control.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The page key is the page view returned by instantiateItem, so its tag is the URL
            // given to it there. This keeps picStr pointing at the visible image after each swipe.
            picStr = (String) ((View) object).getTag();
        }
    }

    @OnClick(R.id.tv_save_pic)
    public void onViewClicked() {
        // Loads picStr again as a bitmap instead of reading the displayed view, so the save uses
        // the URL of the current page.
        Glide.with(this)
                .load(picStr)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // A non-null bitmap is saved with the application context; otherwise a
                        // toast reports "图片格式不正确!" (incorrect image format).
                        if (resource != null){
                            Util.saveImageToGallery(getApplicationContext(), resource);
                        }else {
                            Util.showTextToast(App.INSTANCE,"图片格式不正确!");
                        }

                    }
                });
    }
}
