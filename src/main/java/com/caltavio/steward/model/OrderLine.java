/*
 * Holds one order line as a Realm record keyed by gid, with the product's gid and name, a
 * category, and two quantities, number and addNumber, stored as doubles. The Product reference is
 * marked @Ignore, so Realm does not store it and it lives only on the in-memory object. The
 * integer views of both quantities round by adding 0.5 and truncating.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.utils.DateUtils;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class OrderLine extends RealmObject implements Serializable{
    /**
     * Realm primary key. The no-arg constructor fills it with the store gid followed by a 17-digit
     * timestamp down to the millisecond.
     */
    @PrimaryKey
    private String gid;
    private String product_gid;
    private String product_name;

    private double number;
    private int categoryId;
    private String category;
    @Ignore
    private Product product;
    private double addNumber;
    /**
     * Realm needs a public no-argument constructor. Two lines created for the same store within
     * one millisecond get equal gids.
     */
    public OrderLine() {
        setGid(AppConfig.getStoreGid() + DateUtils.format("yyyyMMddHHmmssSSS", System.currentTimeMillis()));
    }
    /**
     * The gid ends up as orderLineGid. The product is kept as given, so the new line shares that
     * Product object.
     */
    public OrderLine(String orderLineGid, Product product, double number, String category, int categoryId, double addNumber, String product_gid, String product_name) {
        setGid(AppConfig.getStoreGid() + DateUtils.format("yyyyMMddHHmmssSSS", System.currentTimeMillis()));
        setGid(orderLineGid);
        this.product = product;
        setNumber(number);
        setCategory(category);
        setCategoryId(categoryId);
        setAddNumber(addNumber);
        setProduct_gid(product_gid);
        setProduct_name(product_name);
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_gid() {
        return product_gid;
    }

    public void setProduct_gid(String product_gid) {
        this.product_gid = product_gid;
    }

    public double getAddNumber() {
        return addNumber;
    }

    /**
     * Rounds half up for non-negative values: 2.5 gives 3 and 2.49 gives 2. For negative values
     * the cast truncates toward zero, so -1.7 gives -1.
     */
    public int getIntAddNumber() {
        return (int) (addNumber + 0.5);
    }

    public void setAddNumber(double addNumber) {
        this.addNumber = addNumber;
    }

    public double getNumber() {
        return number;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * Returns number as stored, without the rounding that getNotKgNumber applies.
     */
    public double getKgNumber() {
        return number;
    }
    /**
     * Uses the same rounding as getIntAddNumber, so 3.6 gives 4.
     */
    public int getNotKgNumber() {
        return (int) (number + 0.5);
    }
    public void setNumber(double number) {
        this.number = number;
    }

    /**
     * The copy keeps the same gid primary key and points at the same Product object, so changes to
     * that Product show through both.
     */
    public OrderLine copy() {
        return new OrderLine(gid, product, number, category, categoryId, addNumber, product_gid, product_name);
    }
}
