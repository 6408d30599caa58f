/*
 * Shows order categories as a list where each row stacks the category name in lines of four
 * characters and shows a badge with the count of selected items. Each bind asks the owning
 * OrderCommitActivity for that count. It compares the category gid with selectCategoryGid to
 * choose highlight colours. A row click hands the bound category and position to the activity,
 * then redraws every row. The highlight therefore moves only if selectCategoryGid was changed, for
 * example through the setter, before that redraw reads it.
 */
package com.caltavio.steward.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.table.Category;
import com.caltavio.steward.ui.activity.OrderCommitActivity;

import java.util.List;

public class OrderCategoryAdapter extends RecyclerView.Adapter<OrderCategoryAdapter.CategoryViewHolder> {
    private List<Category> list;//data source for the adapter
    private OrderCommitActivity activity;

    /**
     * Null until set, and then no row matches, so none is highlighted.
     */
    private String selectCategoryGid;//标记现在选着的category的gid

    public OrderCategoryAdapter(OrderCommitActivity activity, List<Category> list) {
        this.list = list;
        this.activity = activity;
    }

    public String getSelectCategoryGid() {
        return selectCategoryGid;
    }

    public void setSelectCategoryGid(String selectCategoryGid) {
        this.selectCategoryGid = selectCategoryGid;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = list.get(position);
        holder.bindData(category, position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategoryName, tvSelectedCount;//名称、数量
        private Category category;
        private int position;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            tvCategoryName = (TextView) itemView.findViewById(R.id.tv_category);
            tvSelectedCount = (TextView) itemView.findViewById(R.id.tv_number);

            // The listener reads the holder's category and position fields at click time, so it
            // acts on whatever bindData last stored, even after the holder is recycled for another
            // row.
            itemView.setOnClickListener(new BaseOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onCategoryClick(category, position);//交给activity处理
                    // Rebinds every row, not only the two whose highlight changed, so all counts
                    // and colours are recomputed from the activity's current state.
                    notifyDataSetChanged();
                }
            });
        }

        public void bindData(Category category, int position) {
            this.category = category;
            this.position = position;

            String name = category.getName();
            //每4个字换行，竖向显示
            StringBuilder builder = new StringBuilder();
            // For a six-character name, indices 0 to 3 fill the first line and a newline goes in
            // before index 4, giving lines of four and two; an empty name yields empty text.
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                if (i % 4 == 0 && i != 0)
                    builder.append("\n");//如果够4竖，则换行
                builder.append(c);
            }

            tvCategoryName.setText(builder);


            int count = activity.getSelectedCategoryCount(category);
            tvSelectedCount.setText(String.valueOf(count));
            // A count of zero or less hides the badge with GONE, so it takes no layout space.
            if (count < 1)
                tvSelectedCount.setVisibility(View.GONE);
            else
                tvSelectedCount.setVisibility(View.VISIBLE);

            // Both branches set colours because holders are reused: the selected row gets an
            // opaque white background and green text, and every other row gets a transparent
            // background and gray text.
            if (category.getGid().equals(selectCategoryGid)) {//判断当前的category是不是被点击了
                itemView.setBackgroundColor(0xffffffff);
                tvCategoryName.setTextColor(activity.getResources().getColor(R.color.greenFont));
            } else {
                itemView.setBackgroundColor(0x00000000);
                tvCategoryName.setTextColor(activity.getResources().getColor(R.color.grayFont));
            }
        }
    }
}
