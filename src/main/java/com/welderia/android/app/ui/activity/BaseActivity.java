/*
 * Generic base activity that builds its presenter once in onCreate and rebinds ButterKnife fields
 * after each setContentView overload. A subclass supplies the presenter by overriding
 * createPresenter, or createPresenterFromIntent when it needs the launching Intent; the intent
 * variant is consulted only when createPresenter returns null. showLoading creates the dialog
 * lazily on first use, and it shares the active and dialogShown flags with hideLoading and with a
 * delayed message queued on MessageHandler.
 */
package com.welderia.android.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welderia.android.app.presenter.Presenter;
import com.welderia.android.app.ui.dialog.LoadingDialog;
import com.lorrora.android.toolkit.utils.DialogUtils;

public class BaseActivity<T extends Presenter> extends AppCompatActivity {
    /**
     * Both flags start true. showLoading sets both; hideLoading clears only active.
     */
    boolean active = true;
    protected boolean dialogShown = true;
    /**
     * Built with this activity; showLoading queues message 1 on it with a 500 ms delay.
     */
    private Handler delayHandler = new MessageHandler(this);
    protected Dialog progressDialog;
    protected T presenter;

    public T createPresenterFromIntent(Intent intent) {
        return null;
    }

    public T createPresenter() {
        return null;
    }

    public void showLoading() {
        if (this.progressDialog == null) {
            createDialog();
        }
        this.active = true;
        this.dialogShown = true;
        // MessageHandler handles the message 500 ms later, not here. hideLoading clears active but
        // leaves this queued message in place.
        this.delayHandler.sendEmptyMessageDelayed(1, 500);
    }

    public void hideLoading() {
        this.active = false;
        if (this.dialogShown) {
            DialogUtils.dismissDialog(this, this.progressDialog);
        }
    }

    protected void createDialog() {
        this.progressDialog = new LoadingDialog(this);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = createPresenter();
        if (this.presenter == null) {
            this.presenter = createPresenterFromIntent(getIntent());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after the superclass call means annotated fields are filled only once the layout
        // exists; all three overloads do the same.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }
}
