// Stand-in for me.yokeyword.indexablerv.IndexableEntity (IndexableRecyclerView, served by no registry here).
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text whose first letter picks the entity's index title. */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
