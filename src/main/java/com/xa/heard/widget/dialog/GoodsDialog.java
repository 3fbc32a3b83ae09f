package com.xa.heard.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * The goods exchange form: an AlertDialog whose input part asks for the delivery address
 * (getEtText) and, below it, the phone number (getEtText1).
 */
public class GoodsDialog extends AlertDialog {
    private EditText etPhone;

    public GoodsDialog(Context context) {
        super(context);
    }

    @Override
    public GoodsDialog builder() {
        super.builder();
        etMsg.setHint("地址");
        etPhone = new EditText(context);
        etPhone.setSingleLine(true);
        etPhone.setHint("电话");
        etPhone.setVisibility(View.GONE);
        llContent.addView(etPhone);
        return this;
    }

    @Override
    public GoodsDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public GoodsDialog setMsg(String msg) {
        super.setMsg(msg);
        return this;
    }

    /**
     * Shows both fields: the address, then the phone.
     */
    @Override
    public GoodsDialog setEtMsg() {
        super.setEtMsg();
        etPhone.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The phone number.
     */
    public String getEtText1() {
        return etPhone.getText().toString();
    }
}
