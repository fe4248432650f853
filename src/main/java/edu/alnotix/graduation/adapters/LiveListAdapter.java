/*
 * Feeds a RecyclerView with user rows from a list the caller keeps. Each user is drawn as a card
 * and any null entry as a spinner row. A scroll listener asks an OnLoadMoreListener for the next
 * page once the last visible row comes within ten rows of the end. It then stays quiet until
 * setLoaded() clears the isLoading flag. Searches go through UserFilter, which keeps a null-free
 * copy of the rows, matches the query against names and user IDs, and writes the matches back into
 * that same usersList before redrawing. Taps on a card or its edit area reach a single
 * ClickListener with the row's position.
 */
package edu.alnotix.graduation.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.apiResponse.TranslationRes;
import edu.alnotix.graduation.interfaces.OnLoadMoreListener;
import edu.alnotix.graduation.models.UserInfo;
import edu.alnotix.graduation.utilities.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * The caller's list object itself, not a copy, so pages the caller adds and rows the filter
     * writes in are what the adapter shows. A null entry stands for the loading row.
     */
    List<UserInfo> usersList;
    ClickListener clickListener;
    TranslationRes translation;
    Activity mContext;
    /**
     * How many rows from the end a scroll may get before the next page is requested.
     */
    private int visibleThreshold = 10;
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is requested until setLoaded() is called; while true, scrolling
     * requests nothing more.
     */
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;
    private LayoutInflater inflater;
    private UserFilter userFilter;
    ArrayList<UserInfo> FilteredArrList;

    public LiveListAdapter(RecyclerView recyclerView, Activity context, List<UserInfo> usersList) {
        inflater = LayoutInflater.from(context);
        this.usersList = usersList;
        translation = Util.getTranslationFromSP(context);
        mContext= context;
        FilteredArrList = new ArrayList<>();
        // The view must already have a LinearLayoutManager set before the adapter is built,
        // because the listener below reads positions from it.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // a list rebuilt on the same view drops the listener of the adapter it replaces
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With 30 rows, a last visible position of 20 gives 30 <= 30 and asks for more. A
                // last visible position of 19 gives 30 <= 29, so nothing is asked yet.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // The flag is set even when no listener is registered, so nothing fires again
                    // until setLoaded() is called; set first, a listener may call setLoaded() itself.
                    isLoading = true;
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets a user card and type 1 the spinner row; getItemViewType picks the type from
        // whether the entry is null.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.live_list_item, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.user_name_tv.setText(usersList.get(position).getName());
            myHolder.degree_tv.setText(usersList.get(position).getDegree());
            myHolder.user_country_tv.setText(usersList.get(position).getCountry());
            myHolder.major_tv.setText(usersList.get(position).getMajor());
            myHolder.team_tv.setText(usersList.get(position).getTeamLeader());
            myHolder.group_tv.setText(usersList.get(position).getGroupNumber());
            myHolder.honors_tv.setText(usersList.get(position).getHonors());
            myHolder.consecutive_tv.setText(usersList.get(position).getConsecutive());
            // The date row is shown or hidden on both branches because holders are recycled, and a
            // holder reused after a user without a date would otherwise stay hidden.
            if (usersList.get(position).getGraduationDate() == null) {
                ((LinearLayout) myHolder.date_caption.getParent()).setVisibility(View.GONE);
            }else{
                ((LinearLayout) myHolder.date_caption.getParent()).setVisibility(View.VISIBLE);
                // Only the text before the first space is formatted, so for a value such as "A B"
                // just "A" is passed to the formatter.
                if (usersList.get(position).getGraduationDate().contains(" ")) {
                    String [] dates = usersList.get(position).getGraduationDate().split(" ");
                    myHolder.date_tv.setText(Util.userGraduationDateFormat(dates[0]));
                }else{
                    myHolder.date_tv.setText(Util.userGraduationDateFormat(usersList.get(position).getGraduationDate()));
                }

            }
            // The value stays -1 when the text is not a number, so such a row is drawn green like
            // a zero balance. "12.5" gives a red row and "0" a green one.
            double totalDues = -1;
            try {
                totalDues = Double.parseDouble(usersList.get(position).getTotalPaymentDue());
            }catch(NumberFormatException e){
            }
            // Both branches set the background, all nine caption colors and the edit icon. A
            // recycled holder keeps whatever colors its previous row left, so every one of these
            // must be set again.
            if( totalDues > 0){
                int captionColor = mContext.getResources().getColor(R.color.pending_status_text_color);
                int backgroundColor = mContext.getResources().getColor(R.color.light_red_color);
                myHolder.list_item.setBackgroundColor(backgroundColor);
                myHolder.degree_caption.setTextColor(captionColor);
                myHolder.country_caption.setTextColor(captionColor);
                myHolder.major_caption.setTextColor(captionColor);
                myHolder.name_caption.setTextColor(captionColor);
                myHolder.team_caption.setTextColor(captionColor);
                myHolder.group_caption.setTextColor(captionColor);
                myHolder.honors_caption.setTextColor(captionColor);
                myHolder.consecutive_caption.setTextColor(captionColor);
                myHolder.date_caption.setTextColor(captionColor);
                ((ImageView)myHolder.edit_ll.getChildAt(0)).setImageResource(R.drawable.edit_red);
            }else{
                int captionColor = mContext.getResources().getColor(R.color.ok_status_text_color);
                int backgroundColor = mContext.getResources().getColor(R.color.light_green_color);
                myHolder.list_item.setBackgroundColor(backgroundColor);
                myHolder.degree_caption.setTextColor(captionColor);
                myHolder.country_caption.setTextColor(captionColor);
                myHolder.major_caption.setTextColor(captionColor);
                myHolder.name_caption.setTextColor(captionColor);
                myHolder.team_caption.setTextColor(captionColor);
                myHolder.group_caption.setTextColor(captionColor);
                myHolder.honors_caption.setTextColor(captionColor);
                myHolder.consecutive_caption.setTextColor(captionColor);
                myHolder.date_caption.setTextColor(captionColor);
                ((ImageView)myHolder.edit_ll.getChildAt(0)).setImageResource(R.drawable.edit_green );
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The loading row has no data, so binding it only keeps its spinner turning.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Called by whoever handles onLoadMore once the page is in, so the next scroll near the end
     * can ask again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading row; every other entry is a user card.
        return usersList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return usersList.size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * This removes from the shared usersList, and from the filter's snapshot, so a removed user
     * stays away after the next filter pass.
     */
    public void deleteItem(int position) {
        // The user is read before usersList.remove(position) shifts the later rows.
        // List.remove(Object) then drops the first equal entry from the filter's snapshot.
        if (userFilter != null) userFilter.originalList.remove(usersList.get(position));
        usersList.remove(position);
        // Tells the view only this row went and later positions moved up by one, so their adapter
        // positions stay in step.
        notifyItemRemoved(position);
    }

    public void editItem(int position) {
        // Only redraws the row; the UserInfo at that position must already hold the new values.
        notifyItemChanged(position);
    }

    @Override
    public Filter getFilter() {
        // The filter is created once. Its snapshot of usersList is taken again whenever the list
        // is shown whole, so pages loaded since are in it.
        if (userFilter == null) {
            userFilter = new UserFilter(this, usersList);
        } else if (userFilter.whole) {
            userFilter.originalList = userFilter.snapshot(usersList);
        }
        return userFilter;
    }

    /**
     * Looks up every view of a card once, sets its fonts and fixed captions, and forwards taps.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView date_tv, date_caption,      degree_caption,      degree_tv,      major_caption,     major_tv,                                  user_country_tv,       country_caption,   team_caption,    team_tv,
                               user_name_tv,     name_caption, group_caption,            group_tv,     honors_caption,                                honors_tv, consecutive_caption,    consecutive_tv;
        LinearLayout list_item, edit_ll;

        public MyViewHolder(View itemView) {
            super(itemView);

            date_tv = (TextView) itemView.findViewById(R.id.date_tv);
            date_caption = (TextView) itemView.findViewById(R.id.date_caption);
            degree_caption = (TextView) itemView.findViewById(R.id.degree_caption);
            degree_tv = (TextView) itemView.findViewById(R.id.degree_tv);
            major_caption = (TextView) itemView.findViewById(R.id.major_caption);
            major_tv = (TextView) itemView.findViewById(R.id.major_tv);
            user_country_tv = (TextView) itemView.findViewById(R.id.user_country_tv);
            country_caption = (TextView) itemView.findViewById(R.id.country_caption);
            team_caption = (TextView) itemView.findViewById(R.id.team_caption);
            team_tv = (TextView) itemView.findViewById(R.id.team_tv);
            user_name_tv = (TextView) itemView.findViewById(R.id.user_name_tv);
            name_caption = (TextView) itemView.findViewById(R.id.name_caption);
            group_caption = (TextView) itemView.findViewById(R.id.group_caption);
            group_tv = (TextView) itemView.findViewById(R.id.group_tv);
            honors_caption = (TextView) itemView.findViewById(R.id.honors_caption);
            honors_tv = (TextView) itemView.findViewById(R.id.honors_tv);
            consecutive_caption = (TextView) itemView.findViewById(R.id.consecutive_caption);
            consecutive_tv = (TextView) itemView.findViewById(R.id.consecutive_tv);
            list_item = (LinearLayout) itemView.findViewById(R.id.list_item);
            edit_ll = (LinearLayout) itemView.findViewById(R.id.edit_ll);

            // Captions are bold and values regular.
            Typeface captionFont = Util.getCustomFont(mContext, Util.TYPE_Muli_BOLD);
            Typeface valueFont = Util.getCustomFont(mContext, Util.TYPE_Muli_REGULAR);
            degree_caption.setTypeface(captionFont);
            country_caption.setTypeface(captionFont);
            major_caption.setTypeface(captionFont);
            name_caption.setTypeface(captionFont);
            team_caption.setTypeface(captionFont);
            group_caption.setTypeface(captionFont);
            honors_caption.setTypeface(captionFont);
            consecutive_caption.setTypeface(captionFont);
            date_caption.setTypeface(captionFont);
            degree_tv.setTypeface(valueFont);
            major_tv.setTypeface(valueFont);
            user_country_tv.setTypeface(valueFont);
            team_tv.setTypeface(valueFont);
            group_tv.setTypeface(valueFont);
            user_name_tv.setTypeface(valueFont);
            date_tv.setTypeface(valueFont);

            // These captions come from the translation loaded once in the constructor, if one is
            // stored. They are the same for every row, so they are set here rather than in
            // onBindViewHolder.
            if (translation != null) {
                country_caption.setText(translation.getCountry());
                honors_caption.setText(translation.getHonors());
                name_caption.setText(translation.getName());
                consecutive_caption.setText(translation.getConsecutive());
                team_caption.setText(translation.getTeamLead());
            }

            // The card and its edit area report to the same listener; the receiver tells them
            // apart by the view it is passed.
            list_item.setOnClickListener(this);
            edit_ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition gives RecyclerView.NO_POSITION (-1) for a row whose change is
                // not yet laid out, and that value is passed on as it is.
                clickListener.itemClicked(view, getAdapterPosition());
            }
        }
    }

    /**
     * Holds the spinner shown for a null entry in usersList.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.itemClicked(view, getAdapterPosition());
            }
        }
    }

    /**
     * Searches the snapshot in originalList and publishes the result by refilling the adapter's
     * usersList in place.
     */
    public class UserFilter extends Filter {
        private final LiveListAdapter adapter;
        /**
         * The users the filter searches. It is a copy, so writing matches into usersList leaves it
         * complete.
         */
        private List<UserInfo> originalList;
        ArrayList<UserInfo> FilteredArrList;
        /** Whether the last published pass showed the whole list (an empty query). */
        boolean whole = true;

        private UserFilter(LiveListAdapter adapter, List<UserInfo> originalList) {
            this.adapter = adapter;
            this.originalList = snapshot(originalList);
            FilteredArrList = new ArrayList<>();
        }

        /** A copy of the rows without the loading row, which is no user to match or restore. */
        private List<UserInfo> snapshot(List<UserInfo> rows) {
            // removeAll with a singleton of null drops every null entry, not just the first.
            List<UserInfo> copy = new ArrayList<>(rows);
            copy.removeAll(Collections.singleton(null));
            return copy;
        }


        /**
         * Filter runs this on a worker thread and publishResults afterwards on the main thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Each pass gets its own result list, so a pass never changes the rows that an earlier
            // one is still publishing.
            FilteredArrList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            if (originalList == null) {
                originalList = new ArrayList<>(usersList); // saves the original data in originalList
            }

        /********
         *
         *  If the constraint is null or empty, returns the original values (originalList),
         *  else filters by name or user ID and returns FilteredArrList
         *
         ********/
            if (charSequence == null || charSequence.length() == 0) {

                // set the Original result to return
                results.count = originalList.size();
                // The snapshot itself is returned. publishResults copies it into usersList, so the
                // two lists stay separate objects.
                results.values = originalList;
            } else {
                // The query is lowercased once and each name and ID per row, and a match can sit
                // anywhere in either field. "Ali" becomes "ali", which matches the name "alice"
                // and the ID "ALI7".
                charSequence = charSequence.toString().toLowerCase();
                for (int i = 0; i < originalList.size(); i++) {
                    String dataNames = originalList.get(i).getName();
                    String dataIDs = originalList.get(i).getAiuUserID();
                    if (dataNames.toLowerCase().contains(charSequence.toString()) || dataIDs.toLowerCase().contains(charSequence.toString())) {
                        FilteredArrList.add(originalList.get(i));
                    }
                }
                // set the Filtered result to return
                results.count = FilteredArrList.size();
                results.values = FilteredArrList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Recorded so getFilter knows usersList is whole again and may take a fresh snapshot.
            whole = charSequence == null || charSequence.length() == 0;
            // The list is cleared and refilled rather than replaced, so the caller's list object
            // keeps matching what is shown.
            adapter.usersList.clear();
            adapter.usersList.addAll((ArrayList<UserInfo>) filterResults.values);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * position is the adapter position of the tapped row at the moment of the tap.
     */
    public interface ClickListener {
        public void itemClicked(View view, int position);
    }
}
