/*
 * Shows one device model's usage guide as a web page. init reads a DeviceModelGuideDTO from the
 * intent extra "value", puts its explain name in the title bar and hands its explain-book markup
 * to initWebView. initWebView configures the WebView, wraps the markup with getHtmlData and loads
 * it as inline HTML. The title is set in init, so initTitle has nothing to do.
 */
package com.selviro.transceiver.ui.slide.other.view;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.slide.other.contract.IUseGuideDetailsContract;
import com.selviro.transceiver.ui.slide.other.model.DeviceModelGuideDTO;
import com.selviro.transceiver.ui.slide.other.presenter.UseGuideDetailsPresenter;
import com.selviro.transceiver.util.ImageUtil;
import com.selviro.transceiver.view.LollipopFixedWebView;
import com.selviro.transceiver.view.TitleBar;

public class UseGuideDetailsActivity extends BaseActivity<UseGuideDetailsPresenter> implements IUseGuideDetailsContract.View {


    DeviceModelGuideDTO dto;
    @BindView(R.id.us_content)
    TextView us_content;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.webView)
    LollipopFixedWebView webView;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Spanned html = (Spanned) msg.obj;
                if (html != null) {
                    us_content.setText(html);
                    us_content.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        };
    };
    @Override
    protected UseGuideDetailsPresenter createPresenter() {
        return new UseGuideDetailsPresenter(this);
    }

    private void setActivityContent(final String str) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = ImageUtil.getImageNetwork(source);
                        if (drawable != null) {
                            drawable.setBounds(0, 0,
                                    drawable.getMinimumWidth(),
                                    drawable.getMinimumHeight());
                        } else if (drawable == null) {
                            drawable = null;
                        }
                        return drawable;
                    }
                };
                Spanned spanned = Html.fromHtml(str.trim(), imgGetter, null);
                Message localMessage = Message.obtain();
                localMessage.what = 1;
                localMessage.obj = spanned;
                mHandler.sendMessage(localMessage);
            }
        }).start();

    }




    @Override
    protected void init() {

        // If the intent has no "value" extra this is null, and the next line throws a
        // NullPointerException.
        dto = (DeviceModelGuideDTO) getIntent().getSerializableExtra("value");
        title.setTitle(dto.getExplainName());
        // The explain book is treated as HTML body markup, not as a URL.
        initWebView(dto.getExplainBook());
    }
    /**
     * Builds a full page around a body fragment, so "<p>x</p>" becomes head + "<p>x</p>" +
     * "</body></html>". The viewport meta pins the page to the device width and turns off user
     * scaling. The style stretches every image to full width with proportional height and removes
     * all default margins, which keeps wide images from forcing sideways scrolling.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>";
        String end = "</body></html>";
        return head+bodyHTML+end;
    }
    /**
     * bodyHtml is loaded as inline HTML markup, not as a URL or file path.
     */
    public  void  initWebView(String bodyHtml){
        WebSettings settings=webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSupportZoom(false); //支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        // This blocks network images only while the settings are applied; the
        // setBlockNetworkImage(false) call further down overrides it before the page loads, so
        // images are fetched.
        settings.setBlockNetworkImage(true);
        settings.setAllowFileAccess(false); //不允许访问本地文件
        settings.setSaveFormData(true); //设置WebView是否应自动保存表单上的数据
        settings.setGeolocationEnabled(true); //启用地理定位
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持自适应屏幕
        // This overrides the NARROW_COLUMNS value set just above, so SINGLE_COLUMN is the layout
        // algorithm in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The check is strictly greater than LOLLIPOP, so this runs on API 22 and up.
        // Compatibility mode lets a secure page still load some insecure subresources such as
        // images.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // This undoes the block set earlier, so images in the guide markup load with the page.
        webView.getSettings().setBlockNetworkImage(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // setAcceptThirdPartyCookies exists only from API 21, so it is guarded by the SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        Log.e(TAG, "initWebView: "+bodyHtml );

      // A null base URL means relative links and images in the markup have no origin to resolve
      // against. The body is wrapped in the page that fits images to the screen width.
      webView.loadDataWithBaseURL(null,getHtmlData(bodyHtml), "text/html", "utf-8", null);


    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_use_guide_details;
    }

    /**
     * The title text comes from the DTO, which is only available in init, so nothing is set here.
     */
    @Override
    protected void initTitle() {

    }
}
