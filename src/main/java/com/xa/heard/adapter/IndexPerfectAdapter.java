/*
 * Lists featured resources as rows with a round icon, a name and a play count, sizing each icon to
 * a third of the usable screen width. A tap is acted on only while HeardFragment.isCreated is
 * true. In that case the bean goes to the RecycleItemListener, its id is sent as a string to the
 * hosting context, and the row's count label goes up by one. The context must implement
 * SendMessageCommunitor, because the constructor casts it.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.fragment.HeardFragment;
import com.xa.heard.model.bean.IndexResourceBean;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.List;

public class IndexPerfectAdapter extends RecyclerView.Adapter<IndexPerfectAdapter.PerfectViewHolder> {
    private Context mContext;
    private List<IndexResourceBean.PerfectBean> mPerfectList;
    private SendMessageCommunitor sendMessage;
    private RecycleItemListener recycleItemListener;

    public IndexPerfectAdapter(Context context, List<IndexResourceBean.PerfectBean> perfectBeanList) {
        mContext = context;
        mPerfectList = perfectBeanList;
        // The cast happens once here, so a context that lacks SendMessageCommunitor fails at
        // construction with ClassCastException.
        sendMessage = ((SendMessageCommunitor) mContext);
    }

    public RecycleItemListener getRecycleItemListener() {
        return recycleItemListener;
    }

    public void setRecycleItemListener(RecycleItemListener recycleItemListener) {
        this.recycleItemListener = recycleItemListener;
    }

    public void setmPerfectList(List<IndexResourceBean.PerfectBean> perfectBeenList) {
        // The first call with no list adopts the argument by reference. Later calls clear and
        // refill the existing list, which changes the constructor's list in place and does not
        // notify the RecyclerView.
        if (mPerfectList == null) {
            mPerfectList = perfectBeenList;
        } else {
            mPerfectList.clear();
            mPerfectList.addAll(perfectBeenList);
        }
    }

    @Override
    public PerfectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PerfectViewHolder holder = new PerfectViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_perfect, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final PerfectViewHolder holder, final int position) {
        ImageLoadUtils.loadRoundIcon(mContext, mPerfectList.get(position).getPic(), holder.mTvPrefectIcon, R.drawable.detail_btn_push_pre);
        holder.mTvPrefectName.setText(mPerfectList.get(position).getName());
        // Appending "" turns the int count into text; this bound label has no unit suffix, unlike
        // the label set on click.
        holder.mTvPrefectPlaynum.setText(mPerfectList.get(position).getClick_times() + "");

        // Icon height: a third of the screen width minus 80dp of margins
        float height = (DeviceUtils.getScreenWidth(mContext) - DeviceUtils.dpToPixel(mContext, 80.0F)) / 3.0F;
        // Example: with a screen width of 1080 and dpToPixel returning 240 for 80dp, the height is
        // (1080 - 240) / 3 = 280, truncated to an int when stored.
        ViewGroup.LayoutParams temp = holder.mTvPrefectIcon.getLayoutParams();
        temp.height = (int) height;
        // Setting the params back makes the view request a new layout with the changed height.
        holder.mTvPrefectIcon.setLayoutParams(temp);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before the fragment reports itself created are ignored entirely.
                if (HeardFragment.isCreated) {
                    recycleItemListener.OnItemClick(mPerfectList.get(position));
                    sendMessage.sendMessage(String.valueOf(mPerfectList.get(position).getId()));
                    // Only the label changes; the bean's click_times stays the same, so a later
                    // rebind shows the stored count again.
                    int play_times = mPerfectList.get(position).getClick_times() + 1;
                    holder.mTvPrefectPlaynum.setText(play_times + "次");
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mPerfectList != null ? mPerfectList.size() : 0;
    }

    class PerfectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_prefect_icon)
        ImageView mTvPrefectIcon;
        @BindView(R.id.tv_prefect_name)
        TextView mTvPrefectName;
        @BindView(R.id.tv_prefect_playnum)
        TextView mTvPrefectPlaynum;
        @BindView(R.id.iv_play_img)
        ImageView mIvPlayImg;
        @BindView(R.id.rl_detail)
        RelativeLayout mRlDetail;

        public PerfectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
