/*
 * Shows one announcement: reads its id from the launching intent, fetches the detail from the
 * server, and fills the title, date and an HTML body. initData sets the screen title, builds the
 * shared CSS prefix and installs a web client that asks the user what to do on certificate errors.
 * Only then does it start the request, so the response handler can rely on that setup. Both
 * request callbacks close the loading dialog before doing anything else.
 */
package com.ixvato.jqk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.AnnouncementDetailBean;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.util.VeDate;

import io.reactivex.functions.Consumer;

/*******
 *@desc:公告
 */
public class AnnouncementDetailsActivity extends BaseActivity{

    /**
     * Style rules prepended to every announcement body before it is loaded. The field is static
     * and is assigned in initData.
     */
    public static String CSS_STYLE;
    @InjectView(R.id.tv_title)
    TextView titleView;

    @InjectView(R.id.tv_article_title)
    TextView articleTitleView;

    @InjectView(R.id.tv_article_time)
    TextView articleTimeView;

    @InjectView(R.id.webView_learning)
    WebView webView;
    /**
     * Announcement id sent to the server. It is 0 when the intent carries no "id" extra.
     */
    private int id;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_announcement_details);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setText("公告详情");
        Intent announcementIntent=getIntent();
        id=announcementIntent.getIntExtra("id",0);

        //证书错误时询问用户是否继续
        CSS_STYLE = "<style>* {font-size:13px;line-height:22px;} p {color:#333;} a {color:#3E62A6;} img {max-width:340px;}</style>";
        // The client asks the user before any load continues past a certificate error. The handler
        // is left waiting until one of the dialog's choices or the back key settles it.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AnnouncementDetailsActivity.this);
                String message = "SSL Certificate error.";
                // Only four error codes get a specific text. Any other code keeps the generic
                // message. For example, SSL_EXPIRED yields "The certificate has expired. Do you
                // want to continue anyway?".
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " Do you want to continue anyway?";
                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Lets the WebView continue loading despite the certificate error.
                        handler.proceed();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stops the load that triggered the error.
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acting only on ACTION_UP handles each back press once rather than on
                        // both down and up. The handler is cancelled before the dialog closes, so
                        // it is never left pending.
                        if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ){
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        requestAnnDetail();
    }

    /**
     * Shows a loading dialog, then calls systemNoticeDetail with the stored id through the shared
     * scheduler transform. On success the views are filled; on failure the throwable is turned
     * into a message and shown as a toast.
     */
    public void requestAnnDetail() {
        showLoadingDialog("加载中", "请稍候...");
        RetrofitManager.getInstance(context).getApiService(ShoubaServerce.class).systemNoticeDetail(id)
                .compose(RxUtil.<AnnouncementDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<AnnouncementDetailBean>() {
                    @Override
                    public void accept(AnnouncementDetailBean detailBean) {
                        dismissLoadingDialog();
                        AnnouncementDetailBean.DataBean dataBean=detailBean.getData();
                        String title=dataBean.getTitle();
                        String content=dataBean.getContent();
                        String createTime=dataBean.getCreated_at();

                        // An empty title leaves the article title view as the layout set it.
                        if (!TextUtils.isEmpty(title)){
                            articleTitleView.setText(title);
                        }

                        if (!TextUtils.isEmpty(createTime)){
                            // created_at is read as a number and formatted by VeDate. The time
                            // view is set only when the formatted text is non-empty.
                            String date= VeDate.getStrChainYear(Long.valueOf(createTime));
                            if (!TextUtils.isEmpty(date)){
                                articleTimeView.setText(date);
                            }
                        }

                        // The body is loaded with no base URL as UTF-8 HTML, with CSS_STYLE placed
                        // in front of it so the style rules apply to the content.
                        webView.loadDataWithBaseURL(null,CSS_STYLE+content.toString(), "text/html", "utf-8", null);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AnnouncementDetailsActivity.this);
                        showError(error);
                    }
                });
    }

    @Override
    public void showError(String msg) {
        // Errors go to a toast on the application context, not to a dialog.
        Util.showTextToast(App.INSTANCE, msg);
    }
    @Override
    public void showSuccess(String msg) {
    }
    @Override
    public void tokenFailed() {
    }
}
