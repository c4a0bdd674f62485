/*
 * Shows the result of an authenticity check for a serial. If the intent carries "value", the check
 * passed: the value picks a model logo for Q4, Q7 or E1, and the text says the device is genuine.
 * Without it, the text turns red and reports failure. In both cases the "imei" extra, the queried
 * serial, is shown below.
 */
package com.selviro.transceiver.ui.slide.other.view;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.slide.other.contract.IQueryResultContract;
import com.selviro.transceiver.ui.slide.other.presenter.QueryResultPresenter;
import com.selviro.transceiver.view.TitleBar;

public class QueryResultActivity extends BaseActivity<QueryResultPresenter> implements IQueryResultContract.View {

    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.device_type_im)
    ImageView device_type_im;
    @BindView(R.id.tv_imei)
    TextView tv_imei;

    @Override
    protected QueryResultPresenter createPresenter() {
        return new QueryResultPresenter(this);
    }

    @Override
    protected void init() {
        if (getIntent().hasExtra("value")) {
            Log.e(TAG, "init: " + getIntent().getStringExtra("value"));
            String stringExtra = getIntent().getStringExtra("value");
            // Only the three listed codes change the image; any other code leaves the logo from
            // the layout in place.
            switch (stringExtra){
                case "Q4":
                    device_type_im.setImageResource(R.mipmap.ico_device_logo_q4);
                    break;
                case "Q7":
                    device_type_im.setImageResource(R.mipmap.ico_device_logo_q7);
                    break;
                case "E1":
                    device_type_im.setImageResource(R.mipmap.ico_device_logo_e1);
                    break;
                default:
            }
            result.setText(R.string.buy_real);
        } else {
            // The failure path only recolours and rewords the result; the logo stays as the layout
            // defines it.
            result.setTextColor(getResources().getColor(R.color.bt_red));
            result.setText(R.string.buy_error);
        }
        // Both callers in QueryTrueActivity set "imei", so the serial is shown on success and on
        // the not-found path alike.
        tv_imei.setText(getIntent().getStringExtra("imei"));
    }



    @Override
    protected void initTitle() {
        title.setTitle(R.string.query_result);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_query_result;
    }
}
