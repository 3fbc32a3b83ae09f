/*
 * Lists department entries, each with its name, member count and an icon chosen by position.
 * Tapping a row reports the entry to mRecycleItemListener and marks it as the only selected entry,
 * which getSelect later returns. Sliding a row shows a delete button that only reports the entry
 * to mRecycleItemDeleteListener, since this adapter never removes entries itself. Each holder
 * registers the adapter as its row's slide listener, so at most one row keeps its menu open.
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
import com.xa.heard.widget.recycleview.RecycleItemDeleteListener;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;

import java.util.List;

public class OrgListAdapter extends RecyclerView.Adapter<OrgListAdapter.OrgListViewHolder> implements SlideButtonView.IonSlidingButtonListener {

    /**
     * Held by reference, not copied, so selection flags set here change the caller's beans.
     */
    private List<DeptsStructureBean> orgStructureList;
    private RecycleItemListener mRecycleItemListener;
    private RecycleItemMoreListener mRecycleItemMoreListener;
    private Context mContext;
    private SlideButtonView mMenu = null;
    private RecycleItemDeleteListener mRecycleItemDeleteListener;

    public OrgListAdapter(Context context, List<DeptsStructureBean> orgStructureBeanList){
        mContext = context;
        orgStructureList = orgStructureBeanList;
    }

    /**
     * Only swaps the reference; rows change only after a refresh is requested separately.
     */
    public void setOrgStructureList(List<DeptsStructureBean> orgStructureList) {
        this.orgStructureList = orgStructureList;
    }

    @Override
    public OrgListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrgListViewHolder viewHolder = new OrgListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_org_list,parent, false));

        return viewHolder;
    }

    /**
     * Sets this entry's flag and clears the others, then redraws every row.
     */
    private void setSelect(int i){
        for (int j = 0; j < orgStructureList.size(); j++){
            orgStructureList.get(j).setSelected(j == i);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first entry with its flag set, or null when none is selected or the list is
     * empty.
     */
    public DeptsStructureBean getSelect(){
        for (DeptsStructureBean bean : orgStructureList){
            if (bean.isSelected()){
                return bean;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(OrgListViewHolder holder, final int position) {
        holder.mTvOrgName.setText(orgStructureList.get(position).getGroup_name());
        // The label is the member count wrapped in fixed characters, for example 5 members gives
        // "共5人".
        holder.mTvMemberNum.setText("共"+orgStructureList.get(position).getUser_count()+"人");
        // Icons cycle through three drawables by position: position 4 gives 4 % 3 = 1, the second
        // icon.
        switch (position%3){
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
        holder.mIvSelectIcon.setImageResource(R.drawable.application_icon6_arrow);
        //制定内容体宽度
        holder.mLlContent.getLayoutParams().width = (int) DeviceUtils.getScreenWidth(mContext);
        //为删除按钮添加事件
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete listener must be set before a delete is tapped; the entry stays in
                // the list until the caller changes it.
                mRecycleItemDeleteListener.OnDeleteClick(orgStructureList.get(position));
            }
        });
        holder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item listener must be set; it hears of the tap before the selection changes
                // and all rows are redrawn.
                mRecycleItemListener.OnItemClick(orgStructureList.get(position));
                setSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orgStructureList!=null?orgStructureList.size():0;
    }

    public void setmRecycleItemListener(RecycleItemListener listener){
        mRecycleItemListener = listener;
    }

    public void setRecycleItemDeleteListener(RecycleItemDeleteListener listener){
        mRecycleItemDeleteListener = listener;
    }

    class OrgListViewHolder  extends RecyclerView.ViewHolder{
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

        /**
         * The row's root view must be a SlideButtonView, because the cast here registers the
         * adapter for its slide events.
         */
        public OrgListViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
            ((SlideButtonView)itemView).setSlidingButtonListener(OrgListAdapter.this);
        }
    }


    //侧滑删除功能
    @Override
    public void onMenuIsOpen(View view) {
        // The row whose menu has just opened is remembered, so it can be closed when another row
        // is touched.
        mMenu = (SlideButtonView) view;
    }

    @Override
    public void onDownOrMove(SlideButtonView slidingButtonView) {
        // A new touch on any other row closes the open menu first.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }

        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu()
    {
        // Must only be called while a menu is open, because mMenu is used without a null check.
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * 判断菜单是否打开
     */
    public Boolean menuIsOpen()
    {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

}
