/*
 * Adapter for a RecyclerView of org rows sized by a list of Wi-Fi ScanResult objects: one row per
 * scan result, each inflated from the org-list row layout and bound to its holder's views.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;

import java.util.List;

public class SearchOrgListAdapter extends RecyclerView.Adapter<SearchOrgListAdapter.OrgListViewHolder> {

    private Context mContext;

    /**
     * Kept by reference, not copied; a null list counts as zero rows.
     */
    private List<ScanResult> mWifiList;

    public SearchOrgListAdapter(Context context, List<ScanResult> wifiList) {
        this.mContext = context;
        this.mWifiList = wifiList;
    }


    @Override
    public OrgListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrgListViewHolder holder = new OrgListViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_search_org_list, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final OrgListViewHolder holder, final int position) {




    }

    @Override
    public int getItemCount() {
        return mWifiList != null ? mWifiList.size() : 0;
    }

    /**
     * ButterKnife fills the four fields during construction, so they are set once the holder
     * exists.
     */
    class OrgListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_org_icon)
        ImageView mIvOrgIcon;
        @BindView(R.id.tv_org_name)
        TextView mTvOrgName;
        @BindView(R.id.tv_org_address)
        TextView mTvOrgAddress;
        @BindView(R.id.tv_apply)
        TextView mTvApply;

        public OrgListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }


}
