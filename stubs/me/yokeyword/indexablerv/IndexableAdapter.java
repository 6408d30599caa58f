// Stand-in for me.yokeyword.indexablerv.IndexableAdapter (IndexableRecyclerView, served by no registry here):
// shows the entities grouped under titles made from the first letter of getFieldIndexBy() ("#" when it is
// not a letter), titles in order with "#" last, entities in their given order within a group.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Unlike the library, which turns Chinese text into pinyin to choose each title and to sort, this
 * stub takes the first character as it stands. Character.isLetter is true for a Chinese character,
 * so that character becomes its own title. Such titles sort by char value after the Latin
 * capitals, and only the "#" group comes after them.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 0, TYPE_CONTENT = 1;
    private List<T> mDatas = new ArrayList<>();
    /** A String row is a title; an Integer row is the entity's position in mDatas. */
    private final List<Object> mRows = new ArrayList<>();
    private OnItemContentClickListener<T> mListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        mDatas = datas;
        TreeMap<String, List<Integer>> groups = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return a.equals(b) ? 0 : a.equals("#") ? 1 : b.equals("#") ? -1 : a.compareTo(b);
            }
        });
        for (int i = 0; i < datas.size(); i++) {
            String field = datas.get(i).getFieldIndexBy();
            char first = field == null || field.isEmpty() ? '#' : field.charAt(0);
            String title = Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
            if (!groups.containsKey(title)) groups.put(title, new ArrayList<Integer>());
            groups.get(title).add(i);
        }
        mRows.clear();
        for (Map.Entry<String, List<Integer>> group : groups.entrySet()) {
            mRows.add(group.getKey());
            mRows.addAll(group.getValue());
        }
        notifyDataSetChanged();
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_TITLE ? onCreateTitleViewHolder(parent) : onCreateContentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object row = mRows.get(position);
        if (row instanceof String) {
            onBindTitleViewHolder(holder, (String) row);
            return;
        }
        final int original = (Integer) row;
        onBindContentViewHolder(holder, mDatas.get(original));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(v, original, holder.getAdapterPosition(), mDatas.get(original));
            }
        });
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
