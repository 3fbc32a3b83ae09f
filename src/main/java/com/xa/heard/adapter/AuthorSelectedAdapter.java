/*
 * Shows the authors picked so far, each with a delete icon. add keeps the list in step with a tick
 * toggle elsewhere: a selected user is appended once, an unselected one is removed. A delete click
 * first reports the user through ItemRemoveLinstener and then drops it from the list.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.model.bean.databasebean.UserStructureBean;
import com.xa.heard.utils.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthorSelectedAdapter extends RecyclerView.Adapter<AuthorSelectedAdapter.AuthorSelectedViewHolder> {
    private List<UserStructureBean> mUserList;
    private Context mContext;

    private ItemRemoveLinstener mItemRemoveLinstener;

    /**
     * The list is kept by reference; add, initData and delete clicks change it in place.
     */
    public AuthorSelectedAdapter(Context context, List<UserStructureBean> wifiList) {
        mContext = context;
        mUserList = wifiList;
    }


    public ItemRemoveLinstener getItemRemoveLinstener() {
        return mItemRemoveLinstener;
    }

    public void setItemRemoveLinstener(ItemRemoveLinstener mItemRemoveLinstener) {
        this.mItemRemoveLinstener = mItemRemoveLinstener;
    }

    @Override
    public AuthorSelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AuthorSelectedViewHolder holder = new AuthorSelectedViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_author_selected, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(AuthorSelectedViewHolder holder, final int position) {
        holder.mTvAuthorName.setText(mUserList.get(position).getUsername());
        ImageLoadUtils.loadRoundIcon(mContext, mUserList.get(position).getHead_pic(), holder.mTvAuthorIcon, R.drawable.set_pic_user);
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before removal, while position still points to this user;
                // it is used without a null check, so one must be set before rows can be clicked.
                mItemRemoveLinstener.onItemRemove(mUserList.get(position));
                mUserList.remove(position);
                // A full refresh rebinds every row, so each delete listener captures its new
                // position.
                notifyDataSetChanged();
            }
        });
    }

    public void add(UserStructureBean user) {
        // With no list yet, one is created holding the user, and the checks below still run on it.
        if (mUserList == null) {
            mUserList = new ArrayList<>();
            mUserList.add(user);
            notifyDataSetChanged();
        }
        if (user.isSelected()) {
            // Duplicates are refused by user id: a selected user already listed leaves the list
            // unchanged.
            for (int i = 0; i < mUserList.size(); i++) {
                if (mUserList.get(i).getUser_id().longValue() == user.getUser_id().longValue()) {
                    return;
                }
            }

            mUserList.add(user);

        } else {
            // Removes only the first entry with that id.
            for (int i = 0; i < mUserList.size(); i++) {
                if (mUserList.get(i).getUser_id().longValue() == user.getUser_id().longValue()) {
                    mUserList.remove(i);
                    break;
                }

            }

        }
        notifyDataSetChanged();
    }

    /**
     * Fills the list only when none exists yet; an existing list is left as it is and just
     * redrawn.
     */
    public void initData(List<UserStructureBean> user) {
        if (mUserList == null) {
            mUserList = new ArrayList<>();
            mUserList.addAll(user);
        }

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mUserList != null ? mUserList.size() : 0;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<UserStructureBean> getmUserList() {
        return mUserList;
    }

    public interface ItemRemoveLinstener {
        void onItemRemove(UserStructureBean beanBean);
    }

    class AuthorSelectedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_author_icon)
        ImageView mTvAuthorIcon;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.tv_author_name)
        TextView mTvAuthorName;

        public AuthorSelectedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
