/*
 * Shows a bottom dialog with a single cyclic wheel of string labels and, when the save text is
 * tapped, hands the chosen index to OnSelectListener and dismisses. setFirstAndData fills and
 * styles the wheel and installs a callback that keeps selectPosition current. getSelectIndex
 * exposes the same value for callers that read it instead of listening.
 */
package com.xa.heard.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.widget.dialog.BottomDialog;

import java.util.List;

public class WheelSelectDialog extends BottomDialog {

    private CycleWheelView wvScore;
    private OnSelectListener onSelectListener;
    /**
     * Index into the list passed to setFirstAndData. It stays 0 until that call or a wheel
     * selection changes it.
     */
    private int selectPosition = 0;

    public WheelSelectDialog(Context context) {
        super(context);

        try {
            setContentView(R.layout.wheel_select_dialog);
            wvScore = (CycleWheelView) findViewById(R.id.cwv_score);

            TextView tvSave = (TextView) findViewById(R.id.tv_save);
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onSelectListener) {
                        // A listener set after setFirstAndData still works, because it is looked
                        // up only when save is tapped.
                        onSelectListener.onEnter(selectPosition);
                    }
                    WheelSelectDialog.this.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds selectPosition first, so saving without scrolling reports the starting index: position
     * 3 reports 3. Setup exceptions are printed, and the method still returns this for chaining.
     */
    public WheelSelectDialog setFirstAndData(int position, List<String>  list) {
        try {
            selectPosition = position;
            wvScore.setLabels(list);
            try {
                wvScore.setWheelSize(5);
            } catch (CycleWheelView.CycleWheelViewException e) {
                e.printStackTrace();
            }

            wvScore.setCycleEnable(true);
            wvScore.setWheelItemLayout(R.layout.wheel_selected_lv_item, R.id.tv_type_label);
            wvScore.setSelection(position);
            wvScore.setAlphaGradual(0.6f);
            wvScore.setDivider(Color.parseColor("#dedede"), 2);
            // The wheel's solid fill differs from the white used by the two time dialogs; the
            // other styling matches them.
            wvScore.setSolid(Color.parseColor("#efeff4"), Color.parseColor("#efeff4"));
            wvScore.setLabelColor(Color.parseColor("#999999"));
            wvScore.setLabelSelectColor(Color.parseColor("#333333"));

            wvScore.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String label) {
                    selectPosition = position;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Returns the last stored index, which comes from setFirstAndData or the latest wheel
     * callback. Before either, it returns 0.
     */
    public int getSelectIndex(){
        return selectPosition;
    }

    public interface OnSelectListener {
        void onEnter(int position);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
