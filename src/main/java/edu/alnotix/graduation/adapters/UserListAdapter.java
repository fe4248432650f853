/*
 * Shows users as RecyclerView rows coloured by what they owe, for either a tuition list or a
 * graduation list chosen by listType. Each bind reads its row from the caller's list, which the
 * adapter keeps without copying. It parses the tuition due into paymentDue to choose red (pending)
 * or green (nothing due), then repaints the row orange with a "Cancel" status when the graduation
 * status is "C". getFilter creates one UserFilter that copies the list once, searches that copy by
 * name or user ID, and writes the matches back into the shared list; deleteItem removes a user
 * from both.
 */
package edu.alnotix.graduation.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.alnotix.graduation.R;
import edu.alnotix.graduation.apiResponse.TranslationRes;
import edu.alnotix.graduation.models.UserInfo;
import edu.alnotix.graduation.utilities.Util;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements Filterable {
    /**
     * The list given to the constructor, shared with the caller; binding and the item count read
     * it, and each filter pass overwrites its contents.
     */
    List<UserInfo> usersList ;
    private UserFilter userFilter;
    private LayoutInflater inflater;
    ClickListener clickListener;
    Activity mContext;
    TranslationRes translation;
    ArrayList<UserInfo> FilteredArrList;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_EMPTY = 1;
    int listType = 0; // 0 - tuitions, otherwise graduations

    /**
     * listType is fixed for the adapter's whole life, and the list is kept by reference, so later
     * changes by the caller show after a notify call.
     */
    public UserListAdapter(Activity context, List<UserInfo> items,int listType) {
        inflater = LayoutInflater.from(context);
        this.usersList = items;
        translation = Util.getTranslationFromSP(context);
        this.mContext = context;
        FilteredArrList = new ArrayList<>();
        this.listType = listType;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View rootView = inflater.inflate(R.layout.search_list_item, parent, false);
            return new MyViewHolder(rootView);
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
            // a recycled holder may still carry the cancelled caption
            if (translation != null)
                myViewHolder.status_caption.setText(translation.getStatus());
            // A null, empty or non-numeric tuition due leaves this at 0, which draws the row
            // green; "150" gives 150 and a red row.
            double paymentDue = 0;
            // For the tuition list, the tuition due alone decides the colour.
            if(listType ==0){
                try {
                    if(usersList.get(position).getTuitionDue()!=null&&!usersList.get(position).getTuitionDue().equals("")){
                        paymentDue = Double.parseDouble(usersList.get(position).getTuitionDue());
                    }

                } catch (NumberFormatException e) {
                    paymentDue=0;
                }
            }
            else{
                // The graduation list also takes paymentDue from the tuition due.
                try {
                    if(usersList.get(position).getTuitionDue()!=null&&!usersList.get(position).getTuitionDue().equals("")){
                        paymentDue = Double.parseDouble(usersList.get(position).getTuitionDue());
                    }

                } catch (NumberFormatException e) {
                }
                try {
                    if(usersList.get(position).getGraduationDue()!=null&&!usersList.get(position).getGraduationDue().equals("")){

                        double GraduationDue = Double.parseDouble(usersList.get(position).getGraduationDue());
                    }
                } catch (NumberFormatException e) {
                }
                try {
                    if(usersList.get(position).getCapAndGownDue()!=null&&!usersList.get(position).getCapAndGownDue().equals("")){

                        double CapAndGownDue = Double.parseDouble(usersList.get(position).getCapAndGownDue());

                    }

                } catch (NumberFormatException e) {
                }



            }

            // The amount goes through Util.round before it is compared with zero.
            if (Util.round(paymentDue)> 0) { //payment pending
                // Both branches set every caption colour, the background and the edit icon,
                // because a recycled holder would otherwise keep the previous row's look.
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


            // Checked after the red and green pass, so a cancelled student's orange look replaces
            // it. The status caption and value changed here are put back on the next bind, by the
            // caption reset above and by the status text set from getStatus.
            if (usersList.get(position).getGraduationStatus() != null&&!usersList.get(position).getGraduationStatus().equals("")&&
                    usersList.get(position).getGraduationStatus().equals("C")) { //cancelled student
                int captionColor = mContext.getResources().getColor(R.color.cancel_reason_status_color);
                myViewHolder.list_item.setBackgroundColor(mContext.getResources().getColor(R.color.cancel_reason_light_orange_color));
                myViewHolder.payment_caption.setTextColor(captionColor);
                myViewHolder.country_caption.setTextColor(captionColor);
                myViewHolder.email_caption.setTextColor(captionColor);
                myViewHolder.name_caption.setTextColor(captionColor);
                myViewHolder.id_caption.setTextColor(captionColor);
                myViewHolder.status_caption.setTextColor(captionColor);

                ImageView img = (ImageView) myViewHolder.edit_ll.getChildAt(0);
                img.setImageResource(R.drawable.edit_orange);
                // This caption is fixed English text, not taken from the translation.
                myViewHolder.status_caption.setText("Graduation Status");
                myViewHolder.user_status_tv.setText("Cancel");

            }

        }
    }



    @Override
    public int getItemViewType(int position) {
        // A null entry gets VIEW_TYPE_EMPTY; any other entry is a user row.
        return usersList.get(position) == null ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return usersList.size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Removes from the list passed into the constructor, which the caller may still hold, and from
     * the filter's snapshot, so the user does not come back when the search changes.
     */
    public void deleteItem(int position) {
        // Runs before usersList.remove, because afterwards this position holds the next user.
        if (userFilter != null) userFilter.originalList.remove(usersList.get(position));
        usersList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Only redraws the row; the changed UserInfo must already be at this position in usersList.
     */
    public void editItem(int position) {

        notifyItemChanged(position);
    }

    @Override
    public Filter getFilter() {
        // The filter and its copy are made on the first call only, so users added to usersList
        // after that do not appear in search results; deleteItem keeps removals in step.
        if (userFilter == null) {
            userFilter = new UserFilter(this, usersList);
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

            // Captions get the bold font and values the regular one; the ID caption keeps its
            // layout text even when a translation is present.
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
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
                // being updated, so a listener that indexes usersList needs to check for it.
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


    /**
     * Matches users on a filter worker thread, then replaces the adapter's rows with the result on
     * the UI thread.
     */
    public class UserFilter extends Filter {
        private final UserListAdapter adapter;
        private List<UserInfo> originalList;
        ArrayList<UserInfo> FilteredArrList;

        private UserFilter(UserListAdapter adapter, List<UserInfo> originalList) {
            super();
            this.adapter = adapter;
            // A separate copy, so clearing usersList in publishResults never empties the set being
            // searched.
            this.originalList = new ArrayList<>(originalList);
            FilteredArrList = new ArrayList<UserInfo>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // a list of its own for each pass, so a pass never changes the rows being published
            FilteredArrList = new ArrayList<UserInfo>();
            final FilterResults results = new FilterResults();
            if (originalList == null)
                originalList = new ArrayList<>(usersList); // saves the original data


            if (constraint == null || constraint.length() == 0) {
                results.count = originalList.size();
                // The copy itself is published, so an empty query restores every user it holds, in
                // stored order.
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
            // Clearing does not touch the results, because they are originalList or a fresh list
            // and never usersList itself.
            adapter.usersList.clear();
            adapter.usersList.addAll((ArrayList) results.values);
            // The whole list is redrawn, since a pass can change both the row count and the order.
            adapter.notifyDataSetChanged();
        }


    }

}
