/*
 * Shows the outcome of a warranty query. With a "value" extra, the value is formatted into the
 * warranty-time sentence on the top line and the two other lines are hidden. Without it, all three
 * lines turn red, show the error texts and are made visible. QueryOffTimeActivity opens it both
 * ways.
 */
package com.selviro.transceiver.ui.slide.other.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.slide.other.contract.IQueryWarrantyResultContract;
import com.selviro.transceiver.ui.slide.other.presenter.QueryWarrantyResultPresenter;
import com.selviro.transceiver.view.TitleBar;

public class QueryWarrantyActivity extends BaseActivity<QueryWarrantyResultPresenter> implements IQueryWarrantyResultContract.View {

    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.result_start)
    TextView result_start;
    @BindView(R.id.result_top)
    TextView result_top;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.device_type_im)
    ImageView device_type_im;

    @Override
    protected QueryWarrantyResultPresenter createPresenter() {
        return new QueryWarrantyResultPresenter(this);
    }

    @Override
    protected void init() {
        if (getIntent().hasExtra("value")) {
            // warranty_time_text is used as a format pattern, with the extra as its only argument.
            result_top.setText(String.format(getString(R.string.warranty_time_text), getIntent().getStringExtra("value")));
            // Hiding these lines on success means only the top sentence is shown.
            result_start.setVisibility(View.GONE);
            result.setVisibility(View.GONE);
        } else {
            result_top.setTextColor(getResources().getColor(R.color.bt_red));
            result.setTextColor(getResources().getColor(R.color.bt_red));
            result_start.setTextColor(getResources().getColor(R.color.bt_red));
            result.setText(R.string.warranty_error_text);

            // Visibility is set in both branches, so what is shown does not depend on the layout's
            // defaults.
            result_start.setVisibility(View.VISIBLE);
            result.setVisibility(View.VISIBLE);
            result_top.setText(R.string.warranty_error_top_text);
            result_start.setText(R.string.warranty_error_start_text);
        }
    }



    @Override
    protected void initTitle() {
        title.setTitle(R.string.query_result);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_query_warranty_result;
    }
}
