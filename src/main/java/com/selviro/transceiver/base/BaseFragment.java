/*
 * Gives fragments a shared lifecycle: on the first onCreateView it inflates the layout from
 * getLayoutId, binds ButterKnife views, creates the presenter and runs the subclass setup hooks.
 * Later calls reuse the same view. Errors passed through the view contract are shown as short
 * toasts. onDestroy drops the cached view and detaches the presenter.
 */
package com.selviro.transceiver.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.base.dto.BaseDataDTO;

public abstract class BaseFragment<P extends BaseContract.BasePresenter> extends Fragment implements BaseContract.BaseView {
    protected P mPresenter;
    public BaseActivity mContext;
    public View view;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a BaseActivity, so every
        // host must extend it.
        mContext = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached across onCreateView calls. Detaching it from its old parent is needed
        // because Android rejects adding a view that already has a parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // The order matters: bind comes before createPresenter and initData, so subclass setup
            // code can use bound fields and the presenter. These steps run only once per cached
            // view.
            view = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, view);
            mPresenter = createPresenter();
            initToolbar(savedInstanceState);
            initData();
        }
        return view;
    }


    //    ============================================
    //    base抽象方法
    //    ============================================

    /**
     * 绑定布局
     */
    protected abstract int getLayoutId();

    public void showLoadingDialog() {
    }

    /**
     * 创建Presenter
     */
    protected abstract P createPresenter();

    /**
     * 初始化ToolBar
     */
    protected void initToolbar(Bundle savedInstanceState) {
    }

    /**
     * 初始化控件和数据
     */
    protected abstract void initData();


    //    ============================================
    //    base实现方法
    //    ============================================

    /**
     * 弹出短吐司
     */
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出短吐司
     */
    public void showToast(int msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(int msg) {
        showToast(msg);
    }

    @Override
    public void onErrorCode(BaseDTO<BaseDataDTO> model) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the cache makes the next onCreateView on a new instance inflate, bind and
        // create a fresh presenter.
        view = null;
        if (mPresenter != null) {
            // The null check covers a fragment destroyed before onCreateView ran, or a
            // createPresenter that returned null.
            mPresenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
