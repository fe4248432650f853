/*
 * Shows users as RecyclerView rows, each coloured red or green by whether its total payment due
 * parses to more than zero, and shows a spinner row for each null entry in the list. The
 * constructor keeps the caller's list without copying it. It also adds a scroll listener that
 * calls the OnLoadMoreListener when the user nears the end, and it won't call again until
 * setLoaded is called. getFilter hands out one UserFilter that searches a null-free copy of the
 * rows by name or user ID, and writes the matches back into the shared list; deleteItem keeps that
 * copy in step. Row and edit taps go to the ClickListener with the adapter position.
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

public class UserEnrollListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements Filterable {
    /**
     * The list given to the constructor, shared with the caller; binding, item count and view-type
     * lookups all read it, and each filter pass overwrites its contents.
     */
    List<UserInfo> usersList ;
    private UserFilter userFilter;
    private LayoutInflater inflater;
    ClickListener clickListener;
    Activity mContext;
    TranslationRes translation;
    ArrayList<UserInfo> FilteredArrList;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Set once a load-more call has been made and cleared only by setLoaded, so further scrolling
     * makes no repeat calls in between.
     */
    private boolean isLoading;
    /**
     * How many rows short of the end the next page is requested.
     */
    private int visibleThreshold = 10;
    private int lastVisibleItem, totalItemCount;

    /**
     * The RecyclerView must already have its LinearLayoutManager when this runs, because the
     * manager is fetched once here and used on every scroll event.
     */
    public UserEnrollListAdapter(RecyclerView recyclerView,Activity context, List<UserInfo> items) {
        inflater = LayoutInflater.from(context);
        this.usersList = items;
        translation = Util.getTranslationFromSP(context);
        this.mContext = context;
        FilteredArrList = new ArrayList<>();

        // The cast fails if the RecyclerView uses any other kind of layout manager.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires when the last visible position is within visibleThreshold of the end. With
                // 25 rows and the last visible at 15, 25 <= 15 + 10 holds; with the last visible
                // at 14 it doesn't.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows for users use search_list_item and loading rows use item_loading; getItemViewType
        // picks between them by whether the entry is null.
        if (viewType == VIEW_TYPE_ITEM) {
            View rootView = inflater.inflate(R.layout.search_list_item, parent, false);
            return new MyViewHolder(rootView);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            myViewHolder.user_id_tv.setText(usersList.get(position).getAiuUserID());
            myViewHolder.user_name_tv.setText(usersList.get(position).getName());
            myViewHolder.user_email_tv.setText(usersList.get(position).getEmail());
            myViewHolder.user_country_tv.setText(usersList.get(position).getCountry());
            myViewHolder.user_status_tv.setText(usersList.get(position).getStatus());
            myViewHolder.user_payment_tv.setText(usersList.get(position).getTotalPaymentDue());

            // -1 stays when the text is not a number, so such a row counts as nothing due and is
            // drawn green. "12.50" gives 12.5 and a red row, and "0" gives a green one.
            double paymentDue = -1;
            try {
                paymentDue = Double.parseDouble(usersList.get(position).getTotalPaymentDue());
            } catch (NumberFormatException e) {
            }
            // Both branches set every caption colour, the background and the edit icon because
            // holders are recycled; leaving one out would keep the look of whatever row the holder
            // showed before.
            if (paymentDue > 0) { //payment pending
                int captionColor = mContext.getResources().getColor(R.color.pending_status_text_color);
                myViewHolder.list_item.setBackgroundColor(mContext.getResources().getColor(R.color.light_red_color));
                myViewHolder.payment_caption.setTextColor(captionColor);
                myViewHolder.country_caption.setTextColor(captionColor);
                myViewHolder.email_caption.setTextColor(captionColor);
                myViewHolder.name_caption.setTextColor(captionColor);
                myViewHolder.id_caption.setTextColor(captionColor);
                myViewHolder.id_caption.setTextColor(captionColor);
                myViewHolder.status_caption.setTextColor(captionColor);

                // The first child of edit_ll in search_list_item has to be an ImageView, or this
                // cast throws.
                ImageView img = (ImageView) myViewHolder.edit_ll.getChildAt(0);
                img.setImageResource(R.drawable.edit_red);

            } else { //nothing due
                int captionColor = mContext.getResources().getColor(R.color.ok_status_text_color);
                myViewHolder.list_item.setBackgroundColor(mContext.getResources().getColor(R.color.light_green_color));
                myViewHolder.payment_caption.setTextColor(captionColor);
                myViewHolder.country_caption.setTextColor(captionColor);
                myViewHolder.email_caption.setTextColor(captionColor);
                myViewHolder.name_caption.setTextColor(captionColor);
                myViewHolder.id_caption.setTextColor(captionColor);
                myViewHolder.id_caption.setTextColor(captionColor);
                myViewHolder.status_caption.setTextColor(captionColor);

                ImageView img = (ImageView) myViewHolder.edit_ll.getChildAt(0);
                img.setImageResource(R.drawable.edit_green);

            }

        } else {
            if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // The spinner runs without a set amount of progress for as long as the row is
                // shown.
                loadingViewHolder.progressBar.setIndeterminate(true);
            }
        }
    }

    /**
     * Re-enables the scroll listener, so the next approach to the end calls onLoadMore again;
     * until this is called no further page is requested.
     */
    public void setLoaded() {
        isLoading = false;
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row. Filter passes publish only non-null users, because
        // UserFilter.snapshot strips nulls from the list they search.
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
     * Removes from the shared list passed into the constructor, so the caller's list changes too,
     * and from the filter's snapshot, so the user stays away after the next filter pass.
     */
    public void deleteItem(int position) {
        // Runs before usersList.remove, because it needs the row that is still at this position.
        if (userFilter != null) userFilter.originalList.remove(usersList.get(position));
        usersList.remove(position);
          notifyItemRemoved(position);
    }

    /**
     * Only redraws the row; the changed UserInfo must already be at this position in usersList,
     * because binding reads it from there.
     */
    public void editItem(int position) {

        notifyItemChanged(position);
    }

    @Override
    public Filter getFilter() {
        if (userFilter == null) {
            // The filter is created once and copies usersList as it is at that moment; the copy is
            // taken again whenever the list is shown whole, so users added since are searchable.
            userFilter = new UserFilter(this, usersList);
        } else if (userFilter.whole) {
            // While a search is showing, usersList holds only the matches, so the copy is left
            // alone to keep the full set; it is retaken only while the whole list is on screen.
            userFilter.originalList = userFilter.snapshot(usersList);
        }
        return userFilter;
    }


    public interface ClickListener {
        public void itemClicked(View view, int position);
    }

    /* VIEW holder of each item*/
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //Declaring views
        TextView user_payment_tv, payment_caption, user_status_tv, user_country_tv, country_caption, user_email_tv,
                email_caption, user_name_tv, name_caption, user_id_tv, id_caption, status_caption;
        LinearLayout list_item, edit_ll;

        public MyViewHolder(View itemView) {
            super(itemView);
            user_payment_tv = itemView.findViewById(R.id.user_payment_tv);
            payment_caption = itemView.findViewById(R.id.payment_caption);
            user_status_tv = itemView.findViewById(R.id.user_status_tv);
            user_country_tv = itemView.findViewById(R.id.user_country_tv);
            country_caption = itemView.findViewById(R.id.country_caption);
            user_email_tv = itemView.findViewById(R.id.user_email_tv);
            email_caption = itemView.findViewById(R.id.email_caption);
            user_name_tv = itemView.findViewById(R.id.user_name_tv);
            name_caption = itemView.findViewById(R.id.name_caption);
            user_id_tv = itemView.findViewById(R.id.user_id_tv);
            id_caption = itemView.findViewById(R.id.id_caption);
            status_caption = itemView.findViewById(R.id.status_caption);
            list_item = itemView.findViewById(R.id.list_item);
            edit_ll = itemView.findViewById(R.id.edit_ll);

            // Captions get the bold font and values the regular one. The ID caption is the only
            // caption whose text the translation does not replace.
            Typeface captionFont = Util.getCustomFont(mContext, Util.TYPE_Muli_BOLD);
            Typeface valueFont = Util.getCustomFont(mContext, Util.TYPE_Muli_REGULAR);
            payment_caption.setTypeface(captionFont);
            country_caption.setTypeface(captionFont);
            email_caption.setTypeface(captionFont);
            name_caption.setTypeface(captionFont);
            id_caption.setTypeface(captionFont);
            status_caption.setTypeface(captionFont);
            user_payment_tv.setTypeface(valueFont);
            user_status_tv.setTypeface(valueFont);
            user_country_tv.setTypeface(valueFont);
            user_email_tv.setTypeface(valueFont);
            user_id_tv.setTypeface(valueFont);
            user_name_tv.setTypeface(valueFont);
            // With no stored translation, the captions keep the text from the layout.
            if (translation != null) {
                country_caption.setText(translation.getCountry());
                email_caption.setText(translation.getEmail());
                name_caption.setText(translation.getName());
                status_caption.setText(translation.getStatus());
                payment_caption.setText(translation.getPayment());
            }


            list_item.setOnClickListener(this);
            edit_ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is being
            // updated, so a listener that indexes usersList needs to check for it.
            if (clickListener != null) {
                clickListener.itemClicked(v, getAdapterPosition());
            }
        }

    }

    class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.itemClicked(v, getAdapterPosition());
            }
        }

    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }


    /**
     * Matches users on a filter worker thread, then replaces the adapter's rows with the result on
     * the UI thread.
     */
    public class UserFilter extends Filter {
        private final UserEnrollListAdapter adapter;
        /**
         * The full set of users that searches run over: built by snapshot, trimmed by deleteItem,
         * and retaken by getFilter after a pass with an empty query.
         */
        private List<UserInfo> originalList;
        ArrayList<UserInfo> FilteredArrList;
        /** Whether the last published pass showed the whole list (an empty query). */
        boolean whole = true;

        private UserFilter(UserEnrollListAdapter adapter, List<UserInfo> originalList) {
            super();
            this.adapter = adapter;
            this.originalList = snapshot(originalList);
            FilteredArrList = new ArrayList<UserInfo>();
        }

        /** A copy of the rows without the loading row, which is no user to match or restore. */
        private List<UserInfo> snapshot(List<UserInfo> rows) {
            List<UserInfo> copy = new ArrayList<>(rows);
            copy.removeAll(Collections.singleton(null));
            return copy;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Each pass gets its own results list, so a pass never changes the rows that an earlier
            // one is still publishing; publishResults copies its contents into usersList.
            FilteredArrList = new ArrayList<UserInfo>();
            final FilterResults results = new FilterResults();
            if (originalList == null)
                originalList = new ArrayList<>(usersList); // saves the original data

            if (constraint == null || constraint.length() == 0) {
                results.count = originalList.size();
                // The copy itself is published, so the whole list comes back in its stored order,
                // without any loading row.
                results.values = originalList;
            } else {
                // The query is lowercased here and each name and ID below, so matching ignores
                // case: "ann" matches a name "Joanna" or an ID that contains "ANN".
                constraint = constraint.toString().toLowerCase();
                for (int i = 0; i < originalList.size(); i++) {
                    String dataNames = originalList.get(i).getName();
                    String dataCode = originalList.get(i).getAiuUserID();
                    if (dataNames.toLowerCase().contains(constraint.toString()) ||
                            dataCode.toLowerCase().contains(constraint.toString())) {
                        FilteredArrList.add(originalList.get(i));
                    }
                }
                //generate list to display

                results.count = FilteredArrList.size();
                results.values = FilteredArrList;
            }
            return results;
        }



        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Set on the UI thread after each pass, so getFilter can tell whether usersList holds
            // the full list and may be copied again.
            whole = constraint == null || constraint.length() == 0;
            // Clearing does not touch the results, because they are originalList or a fresh list
            // and never usersList itself.
            adapter.usersList.clear();
            adapter.usersList.addAll((ArrayList) results.values);
            // The whole list is redrawn, since a pass can change both the row count and the order.
            adapter.notifyDataSetChanged();
        }


    }

}
