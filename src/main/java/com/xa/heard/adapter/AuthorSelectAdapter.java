/*
 * Shows sections, each followed by its authors, and lets the user tick authors and expand or
 * collapse sections. The caller's list mixes Section headers and UserStructureBean rows, and
 * doSetList copies the headers plus the rows under expanded headers into a second list, which
 * RecyclerView positions index into. Both lists hold the same objects, so a tick made through a
 * visible row changes the bean in the full list too. getSelectedItems, selectUser and unSelectUser
 * all work on the full list. A header click only flips that section's flag; the visible rows
 * change when doSetList runs again.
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
import com.xa.heard.widget.expandableview.Section;

import java.util.ArrayList;
import java.util.List;

public class AuthorSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Layout ids double as view type codes, so onCreateViewHolder can inflate the view type
     * directly.
     */
    private static final int VIEW_TYPE_SECTION = R.layout.item_author_section;

    private static final int VIEW_TYPE_ITEM = R.layout.item_author;
    private int currentSection;
    /**
     * When false, the tick icon on author rows is hidden.
     */
    private boolean isEdite = false;
    /**
     * The caller's list, kept by reference and not copied: headers and rows in display order, each
     * header's rows following it until the next header.
     */
    private ArrayList<Object> mTotalDataArrayList;
    /**
     * The rows actually shown: every header, plus the rows of expanded headers only.
     */
    private ArrayList<Object> mDataArrayList;
    private Context mContext;
    private final ItemClickListener mItemClickListener;
    private final SectionStateChangeListener mSectionStateChangeListener;

    public AuthorSelectAdapter(Context context, ArrayList<Object> dataArrayList,ItemClickListener itemClickListener, SectionStateChangeListener sectionStateChangeListener) {
        mContext = context;
        mItemClickListener = itemClickListener;
        mSectionStateChangeListener = sectionStateChangeListener;
        mTotalDataArrayList = dataArrayList;
        mDataArrayList = new ArrayList<>();
        // Builds the visible list at once, so getItemCount is correct before the first layout.
        doSetList();

    }


    public boolean isEdite() {
        return isEdite;
    }

    public void setEdite(boolean edite) {
        isEdite = edite;
    }

    /**
     * Rebuilds the visible list from the full list; it does not notify the adapter itself.
     * Example: [A expanded, u1, u2, B collapsed, u3] yields [A, u1, u2, B]. Rows placed before the
     * first header are never shown.
     */
    public void doSetList() {
        if (mTotalDataArrayList != null) {
            mDataArrayList.clear();
            for (int i = 0; i < mTotalDataArrayList.size(); i++) {
                if (mTotalDataArrayList.get(i) instanceof Section) {
                    mDataArrayList.add(mTotalDataArrayList.get(i));
                    // Rows under a collapsed header are passed over by the outer loop, which only
                    // acts on Section entries.
                    if (((Section) mTotalDataArrayList.get(i)).isExpanded) {
                        for (int j = i + 1; j < mTotalDataArrayList.size(); j++) {
                            if (mTotalDataArrayList.get(j) instanceof Section) {
                                // Setting i to j - 1 lets the outer loop's increment land on the
                                // next header, so the rows just copied are not visited again.
                                i = j - 1;
                                break;
                            }
                            mDataArrayList.add(mTotalDataArrayList.get(j));
                        }
                    }
                }
            }
        }

    }

    /**
     * Scans the full list, so ticked authors under collapsed sections are included too.
     */
    public List<UserStructureBean> getSelectedItems(){
        List<UserStructureBean> result = new ArrayList<>();
        for (Object o : mTotalDataArrayList) {
            if (o instanceof UserStructureBean && ((UserStructureBean) o).isSelected()){
                result.add((UserStructureBean) o);
            }
        }

        return result;
    }

    // Returns true if the item at position is a section header
    private boolean isSection(int position) {
        if (mDataArrayList.get(position) instanceof Section) {
            return true;
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return (mDataArrayList != null && mDataArrayList.size() >= 0) ? mDataArrayList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(position) ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    /**
     * Clears the tick on the first row whose user id matches, then redraws; ids are compared as
     * long values, so two distinct Long objects with the same value match.
     */
    public void unSelectUser(UserStructureBean user) {
        for (int i = 0; i < mTotalDataArrayList.size(); i++) {
            if (mTotalDataArrayList.get(i) instanceof UserStructureBean) {
                if (((UserStructureBean) mTotalDataArrayList.get(i)).getUser_id().longValue() == user.getUser_id().longValue()) {
                    ((UserStructureBean) mTotalDataArrayList.get(i)).setSelected(false);
                    notifyDataSetChanged();
                    break;
                }

            }
        }

    }

    /**
     * Ticks every row in the full list whose id appears in users. Unlike unSelectUser, this does
     * not notify the adapter, so shown rows redraw only on the next refresh.
     */
    public void selectUser(List<UserStructureBean> users) {
        for (int i = 0; i < mTotalDataArrayList.size(); i++) {
            if (mTotalDataArrayList.get(i) instanceof UserStructureBean) {
                for (int j = 0; j < users.size(); j++) {
                    if (((UserStructureBean) mTotalDataArrayList.get(i)).getUser_id().longValue() == users.get(j).getUser_id().longValue()) {
                        ((UserStructureBean) mTotalDataArrayList.get(i)).setSelected(true);
                    }
                }
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any view type other than the author layout gets a header holder.
        if (viewType == VIEW_TYPE_ITEM) {
            holder = new AuthorHolder(
                    LayoutInflater.from(mContext).inflate(viewType, parent, false)
            );
        } else {
            holder = new AuthorSectionHolder(
                    LayoutInflater.from(mContext).inflate(viewType, parent, false)
            );
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AuthorHolder) {
            ((AuthorHolder) holder).mTvAuthorName.setText(((UserStructureBean) mDataArrayList.get(position)).getUsername());

            ((AuthorHolder) holder).mIvAuthorSelected.setSelected(((UserStructureBean) mDataArrayList.get(position)).isSelected());
            ImageLoadUtils.loadRoundIcon(mContext, ((UserStructureBean) mDataArrayList.get(position)).getHead_pic(), ((AuthorHolder) holder).mIvAuthorIcon, R.drawable.set_pic_user);
            // The listener keeps the position from this bind and reads the bean again from the
            // visible list on each click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips both the tick icon and the bean's flag, then hands the bean to the
                    // listener; since get returns Object, the itemClicked(Object) overload is the
                    // one called.
                    if (((UserStructureBean) mDataArrayList.get(position)).isSelected()) {
                        ((AuthorHolder) holder).mIvAuthorSelected.setSelected(false);
                        ((UserStructureBean) mDataArrayList.get(position)).setSelected(false);
                        mItemClickListener.itemClicked(mDataArrayList.get(position));
                    } else {
                        ((AuthorHolder) holder).mIvAuthorSelected.setSelected(true);
                        ((UserStructureBean) mDataArrayList.get(position)).setSelected(true);
                        mItemClickListener.itemClicked(mDataArrayList.get(position));
                    }
                }
            });
            // Edit mode decides whether the tick is shown.
            if (isEdite) {
                ((AuthorHolder) holder).mIvAuthorSelected.setVisibility(View.VISIBLE);
            } else {
                ((AuthorHolder) holder).mIvAuthorSelected.setVisibility(View.GONE);
            }
            // Checked after edit mode, so rows with auth type ADMIN never show a tick, even while
            // editing.
            if ("ADMIN".equals(((UserStructureBean) mDataArrayList.get(position)).getAuth_type())) {
                ((AuthorHolder) holder).mIvAuthorSelected.setVisibility(View.GONE);
            }
        } else if (holder instanceof AuthorSectionHolder) {
            // Final so the click listener below can use it.
            final Section section = (Section) mDataArrayList.get(position);
            ((AuthorSectionHolder) holder).mTvSectionName.setText(section.getName());
            ((AuthorSectionHolder) holder).mIvExpandedSection.setSelected(section.isExpanded());
            ((AuthorSectionHolder) holder).mIvExpandedSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (section.isExpanded) {
                        ((AuthorSectionHolder) holder).mIvExpandedSection.setSelected(false);
                        // Looks up the header in the full list by id and clears its expanded flag;
                        // the first match wins.
                        for (int i = 0; i < mTotalDataArrayList.size(); i++) {
                            if (mTotalDataArrayList.get(i) instanceof Section) {
                                if (((Section) mTotalDataArrayList.get(i)).getId().longValue() == ((Section) mDataArrayList.get(position)).getId().longValue()) {
                                    ((Section) mTotalDataArrayList.get(i)).setExpanded(false);
                                    break;
                                }
                            }
                        }
                    } else {
                        ((AuthorSectionHolder) holder).mIvExpandedSection.setSelected(true);
                        for (int i = 0; i < mTotalDataArrayList.size(); i++) {
                            if (mTotalDataArrayList.get(i) instanceof Section) {
                                if (((Section) mTotalDataArrayList.get(i)).getId().longValue() == ((Section) mDataArrayList.get(position)).getId().longValue()) {
                                    ((Section) mTotalDataArrayList.get(i)).setExpanded(true);
                                    break;
                                }
                            }
                        }
                    }
                    // Passes the icon's new selected state, which mirrors the new expansion state,
                    // as isOpen; the rows under the header change only when doSetList runs again.
                    mSectionStateChangeListener.onSectionStateChanged(section, ((AuthorSectionHolder) holder).mIvExpandedSection.isSelected());
                }
            });

        }
    }


    public interface ItemClickListener {
        void itemClicked(Object object);

        void itemClicked(Section section);
    }

    public interface SectionStateChangeListener {
        void onSectionStateChanged(Section section, boolean isOpen);
    }

    class AuthorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_author_icon)
        ImageView mIvAuthorIcon;
        @BindView(R.id.tv_author_name)
        TextView mTvAuthorName;
        @BindView(R.id.iv_author_selected)
        ImageView mIvAuthorSelected;
        public AuthorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AuthorSectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_section_name)
        TextView mTvSectionName;
        @BindView(R.id.iv_expanded_section)
        ImageView mIvExpandedSection;
        public AuthorSectionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
