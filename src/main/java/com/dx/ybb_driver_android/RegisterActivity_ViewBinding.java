/*
 * Wires RegisterActivity's fields and click handlers to the views under a layout root, and undoes
 * it in unbind. Each view is found by id and the lookup fails if one is missing. The code button,
 * the register button and the two clear icons each get a DebouncingOnClickListener that forwards
 * to target.onClick. Those four views are kept in fields so that unbind can remove their
 * listeners.
 */
package com.dx.ybb_driver_android;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.widget.CountDownTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View viewRegister;
    private View viewVertifer;
    private View viewClearVertifer;
    private View viewClearPhone;

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", EditText.class);
        target.vertiferEt = Utils.findRequiredViewAsType(source, R.id.et_vertifer, "field 'vertiferEt'", EditText.class);
        // The code button is both a bound field and a click source, so one lookup serves both and
        // castView checks that it is a CountDownTextView.
        view = Utils.findRequiredView(source, R.id.tv_vertifer, "field 'vertiferTv' and method 'onClick'");
        target.vertiferTv = Utils.castView(view, R.id.tv_vertifer, "field 'vertiferTv'", CountDownTextView.class);
        viewVertifer = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread runs the re-enable it posts after each click, so a quick double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.pswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'pswordEt'", EditText.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
        target.rePswordEt = Utils.findRequiredViewAsType(source, R.id.et_repassword, "field 'rePswordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_regiser, "method 'onClick'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_phone, "method 'onClick'");
        viewClearPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_vertifer, "method 'onClick'");
        viewClearVertifer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.phoneEt = null;
        target.vertiferEt = null;
        target.vertiferTv = null;
        target.pswordEt = null;
        target.nameEt = null;
        target.rePswordEt = null;

        viewVertifer.setOnClickListener(null);
        viewVertifer = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewClearPhone.setOnClickListener(null);
        viewClearPhone = null;
        viewClearVertifer.setOnClickListener(null);
        viewClearVertifer = null;
    }
}
