/*
 * Shows department rows, each with a name, a member count, a rotating icon and a selection mark,
 * and keeps at most one row selected. Tapping a row calls setSelect, which clears every item's
 * flag, marks the tapped item and refreshes; the item is then passed to the item listener.
 * getSelect reads the flag back. mMenu records the row whose swipe menu is open, and onDownOrMove
 * closes it when a different row is touched.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.model.bean.databasebean.DeptsStructureBean;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.widget.SlideButtonView;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;

import java.util.List;

public class OrgSelectAdapter extends RecyclerView.Adapter<OrgSelectAdapter.OrgListViewHolder> implements SlideButtonView.IonSlidingButtonListener {
    private List<DeptsStructureBean> orgStructureList;
    private Context mContext;
    private RecycleItemListener mRecycleItemListener;
    private RecycleItemMoreListener mRecycleItemMoreListener;
    /**
     * Holds the row whose swipe menu is open, or null.
     */
    private SlideButtonView mMenu = null;

    public OrgSelectAdapter(Context context, List<DeptsStructureBean> orgStructureBeanList) {
        this.mContext = context;
        this.orgStructureList = orgStructureBeanList;
    }

    /**
     * No refresh is issued, so the caller must notify the adapter.
     */
    public void setOrgStructureList(List<DeptsStructureBean> orgStructureList) {
        this.orgStructureList = orgStructureList;
    }

    @Override
    public OrgListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrgListViewHolder viewHolder = new OrgListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_org_list, parent, false));
        return viewHolder;
    }

    private void setSelect(int index) {
        // Clearing every flag before setting one keeps at most one item selected. The index must
        // be within the list.
        for (DeptsStructureBean bean : orgStructureList) {
            bean.setSelected(false);
        }
        orgStructureList.get(index).setSelected(true);
        notifyDataSetChanged();
    }

    public DeptsStructureBean getSelect() {
        // Returns the first selected item, or null if none is selected, for example before any
        // tap.
        for (DeptsStructureBean bean : orgStructureList) {
            if (bean.isSelected()) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(OrgListViewHolder holder, final int position) {
        holder.mTvOrgName.setText(orgStructureList.get(position).getGroup_name());
        // For example, a user count of 5 is shown as "共5人".
        holder.mTvMemberNum.setText("共" + orgStructureList.get(position).getUser_count() + "人");
        holder.mLlContent.getLayoutParams().width = (int) DeviceUtils.getScreenWidth(mContext);
        if (orgStructureList.get(position).isSelected()) {
            // The mark is set on every bind, so a recycled row doesn't keep an earlier item's
            // selection.
            holder.mIvSelectIcon.setSelected(true);
        } else {
            holder.mIvSelectIcon.setSelected(false);
        }
        //按位置轮流设置头标
        int type = position % 3;
        // Icons cycle every three rows: position 4 gives 4 % 3 = 1, which selects set_icon_zztx2.
        // Positions are never negative, so one of the three cases always matches.
        switch (type) {
            case 0:
                holder.mIvOrgIcon.setImageResource(R.drawable.set_icon_zztx1);
                break;
            case 1:
                holder.mIvOrgIcon.setImageResource(R.drawable.set_icon_zztx2);
                break;
            case 2:
                holder.mIvOrgIcon.setImageResource(R.drawable.set_icon_zztx3);
                break;
        }

        holder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated and refreshed before the listener runs, so a listener
                // calling getSelect sees this item. The listener must be set beforehand, because
                // it is called directly.
                setSelect(position);
                mRecycleItemListener.OnItemClick(orgStructureList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return orgStructureList != null ? orgStructureList.size() : 0;
    }

    class OrgListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_org_icon)
        ImageView mIvOrgIcon;
        @BindView(R.id.tv_org_name)
        TextView mTvOrgName;
        @BindView(R.id.tv_member_num)
        TextView mTvMemberNum;
        @BindView(R.id.iv_select_icon)
        ImageView mIvSelectIcon;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;

        public OrgListViewHolder(View view) {
            super(view);
            // The row layout's root must be a SlideButtonView, otherwise the cast throws. The
            // holder registers this adapter for menu events and passes false to setSlidalbe.
            ButterKnife.bind(this, view);
            ((SlideButtonView) view).setSlidingButtonListener(OrgSelectAdapter.this);
            ((SlideButtonView) view).setSlidalbe(false);
        }
    }

    public void setmRecycleItemListener(RecycleItemListener mRecycleItemListener) {
        this.mRecycleItemListener = mRecycleItemListener;
    }


    /**
     * 删除菜单打开信息接收
     */
    @Override
    public void onMenuIsOpen(View view) {
        // Records the row whose menu opened, replacing any previous one.
        mMenu = (SlideButtonView) view;
    }


    /**
     * 滑动或者点击了Item监听
     */
    @Override
    public void onDownOrMove(SlideButtonView slidingButtonView) {
        // The open menu stays open only when the touch is on its own row.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Requires mMenu to be non-null, so call it only when menuIsOpen returns true.
        mMenu.closeMenu();
        mMenu = null;
    }

    public Boolean menuIsOpen() {
        // Returns true exactly when an open row is recorded.
        if (mMenu != null) {
            return true;
        }
        return false;
    }
}
