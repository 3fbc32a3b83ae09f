/*
 * Creates the whole dialog in code when builder() runs: a white rounded vertical panel holding a
 * content column (title, message, single-line input) above a row of two buttons, each part hidden
 * until its setter shows it. Because the views only exist after builder(), every setter,
 * getEtText, show and dismiss needs builder() to have been called first. The context, dialog,
 * content column and input field are protected so a subclass can add views to the column after
 * calling super.builder(). The platform dialog's window is made transparent so only the rounded
 * panel is seen.
 */
package com.xa.heard.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xa.heard.R;

/**
 * A builder-style message dialog: new AlertDialog(ctx).builder().setTitle(..).setMsg(..)
 * .setPositiveButton(..).show(). The title, message, input field and each button show only once
 * set. The buttons run their listener and do not close the dialog: the listener calls dismiss()
 * when it is done, so it can keep the dialog open on bad input.
 */
public class AlertDialog {
    protected final Context context;
    protected Dialog dialog;
    /**
     * The content column; views a subclass adds here after super.builder() appear below the input
     * field.
     */
    protected LinearLayout llContent;
    private TextView txtTitle;
    private TextView txtMsg;
    protected EditText etMsg;
    private TextView btnNeg;
    private TextView btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog's views; call it first.
     */
    public AlertDialog builder() {
        // The title, message and negative button share the common text color; only the positive
        // button uses the accent color.
        int textColor = ContextCompat.getColor(context, R.color.tv_stress_common);
        int buttonColor = ContextCompat.getColor(context, R.color.colorPrimary2);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The panel is at least 280dp wide and grows with its content.
        root.setMinimumWidth(dp(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        llContent = new LinearLayout(context);
        llContent.setOrientation(LinearLayout.VERTICAL);
        llContent.setPadding(dp(20), dp(16), dp(20), dp(8));
        root.addView(llContent);

        txtTitle = new TextView(context);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        txtTitle.setTextColor(textColor);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setVisibility(View.GONE);
        llContent.addView(txtTitle);

        txtMsg = new TextView(context);
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        txtMsg.setTextColor(textColor);
        txtMsg.setPadding(0, dp(8), 0, dp(8));
        txtMsg.setVisibility(View.GONE);
        llContent.addView(txtMsg);

        etMsg = new EditText(context);
        etMsg.setSingleLine(true);
        etMsg.setVisibility(View.GONE);
        llContent.addView(etMsg);

        LinearLayout llButtons = new LinearLayout(context);
        llButtons.setOrientation(LinearLayout.HORIZONTAL);
        // The negative button is added first, so it sits left of the positive one. Both have
        // weight 1 and 48dp height; a GONE button takes no share, so when only one is shown it
        // spans the whole row.
        btnNeg = button(textColor);
        llButtons.addView(btnNeg, new LinearLayout.LayoutParams(0, dp(48), 1));
        btnPos = button(buttonColor);
        llButtons.addView(btnPos, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(llButtons);

        dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, as the platform rejects
        // window features requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Without a transparent window background the default dialog frame would show around the
        // rounded corners.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    private TextView button(int textColor) {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        button.setVisibility(View.GONE);
        return button;
    }

    /**
     * Converts dp to pixels and truncates: 8dp at density 2.75 is 22 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows the input field below the message.
     */
    public AlertDialog setEtMsg() {
        etMsg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Limits the input field to digits.
     */
    public AlertDialog setIsNumber() {
        // Only the input type changes; the field still needs setEtMsg to be shown.
        etMsg.setInputType(InputType.TYPE_CLASS_NUMBER);
        return this;
    }

    /**
     * Returns "" when nothing was typed, also when the field was never shown.
     */
    public String getEtText() {
        return etMsg.getText().toString();
    }

    /**
     * Calling it again replaces both the text and the listener; the listener receives the button
     * view.
     */
    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        btnPos.setText(text);
        btnPos.setOnClickListener(listener);
        btnPos.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        btnNeg.setText(text);
        btnNeg.setOnClickListener(listener);
        btnNeg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The same Dialog is kept, so show can be called again after dismiss.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
