/*
 * Describes the OrderLine entity to ObjectBox: its name, entity id 6, class, cursor factory, id
 * getter and one Property object per persisted field. OrderLineCursor reads its property ids from
 * these objects and its id getter from __ID_GETTER. The same ids appear in MyObjectBox's model, so
 * changing one here without the others leaves them out of step.
 */
package com.caltavio.steward.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "OrderLine".
 */
public final class OrderLine_ implements EntityInfo<OrderLine> {

    public final static String __DB_NAME = "OrderLine";
    public final static int __ENTITY_ID = 6;
    public final static String __ENTITY_NAME = "OrderLine";
    public final static Class<OrderLine> __ENTITY_CLASS = OrderLine.class;
    /**
     * Hands the store a factory that builds an OrderLineCursor for each transaction that needs
     * one.
     */
    public final static CursorFactory<OrderLine> __CURSOR_FACTORY = new OrderLineCursor.Factory();

    /**
     * Property arguments are ordinal, property id, Java type and field name, followed for the id
     * by an id marker and the column name _id. The id has ordinal 0 but property id 8, as in the
     * model.
     */
    public final static Property id = new Property(0, 8, long.class, "id", true, "_id");
    public final static Property gid = new Property(1, 1, String.class, "gid");
    public final static Property number = new Property(2, 2, double.class, "number");
    public final static Property category = new Property(3, 3, String.class, "category");
    public final static Property categoryId = new Property(4, 4, int.class, "categoryId");
    public final static Property addNumber = new Property(5, 5, double.class, "addNumber");
    public final static Property product_gid = new Property(6, 6, String.class, "product_gid");
    public final static Property product_name = new Property(7, 7, String.class, "product_name");
    /**
     * store_gid has ordinal 8 but property id 9; OrderLineCursor sends the id, not the ordinal.
     */
    public final static Property store_gid = new Property(8, 9, String.class, "store_gid");

    /**
     * Listed in ordinal order, 0 to 8; the transient product field has no entry.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            gid,
            number,
            category,
            categoryId,
            addNumber,
            product_gid,
            product_name,
            store_gid
    };

    public final static Property __ID_PROPERTY = id;
    public final static OrderLine_ __INSTANCE = new OrderLine_();

    @Override
    public String getEntityName() {
        return "OrderLine";
    }

    @Override
    public int getEntityId() {
        // Returns the same literal as __ENTITY_ID and the entity id in MyObjectBox.
        return 6;
    }

    @Override
    public Class<OrderLine> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "OrderLine";
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OrderLine> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OrderLine> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads OrderLine's package-private id field, which only works while this class stays in the
     * same package.
     */
    @Internal
    static final class OrderLineIdGetter implements IdGetter<OrderLine> {
        @Override
        public long getId(OrderLine object) {
            return object.id;
        }
    }

    @Internal
    final static OrderLineIdGetter __ID_GETTER = new OrderLineIdGetter();
}
