/*
 * Holds one product record as a mutable bean of fifty fields covering keys, names, prices,
 * inventory figures and unit data, each with a plain getter and setter. Logic lives only in isKg,
 * isSale and isPre, which read the unit and preview fields, and in copy, equals and hashCode. isKg
 * always reads the attached Uom, and isSale reads it whenever a sale unit name is set, so setUom
 * must run first on any instance built with the no-argument constructor. Equality and hashing rest
 * on gid alone, so hash-based collections treat records with the same gid as one product even when
 * every other field differs.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.table.Uom;
import com.caltavio.steward.utils.TextUtils;

import java.io.Serializable;

/**
 * Serializing an instance also writes the referenced Uom, so that type must be serializable
 * whenever uom is non-null, or writing fails with NotSerializableException.
 */
public class Product implements Serializable {

    /**
     * The FK_ fields carry keys of related records as plain strings; nothing in this class checks
     * them or resolves them to objects.
     */
    private String FK_category_gid;
    private String FK_brand_gid;
    private String FK_uom_gid;
    private String FK_label_gid;
    private String full_name;
    private String description;
    /**
     * The price fields are int while price_suggest and sale_cost are double, so moving a double
     * price into one of these needs an explicit cast, which drops the fraction.
     */
    private int price;
    private int price_market;
    private int price_stock;
    private int price_client;
    private String uom_name;
    private int price_min;
    private int price_max;
    /**
     * on_sale and is_gift are int flags that no method here reads; they are stored and returned
     * exactly as set.
     */
    private int on_sale;
    private int is_gift;
    private String brand_name;
    private String name;
    private String spec;
    private String brief;
    private String image;
    private String thumb;
    private String psn;
    private String tag_list;
    private String created_at;
    private String updated_at;
    private String barcode;
    private String third_party_id;
    private String memory_code;
    /**
     * Inventory quantities are doubles and can hold fractional amounts, but inv_expected is an
     * int, so assigning a computed double to it needs a cast that truncates.
     */
    private double inv_real;
    private double inv_incoming;
    private double inv_outgoing;
    /**
     * Sole input to equals and hashCode; changing it on an object already held in a HashSet or
     * used as a HashMap key leaves the entry in the wrong bucket, so lookups stop finding it.
     */
    private String gid;
    private int inv_expected;//available_stock
    private String FK_product_source_id;
    private int source;//货源属性(搜索返回)
    private int goods_number;// 购物车添加多件商品
    /**
     * isPre treats only the value 1 as a preview product; 0, 2 or any other value reads as not a
     * preview.
     */
    private int pre_product_type;// 含有预览商品字段
    private int expected_arrival_days;// 期望送货天数
    /**
     * isKg and isSale compare this name with uom.getName() using equals, so the match is exact and
     * case-sensitive; an empty name makes both methods fall back to the base unit.
     */
    private String sale_uom_name;// 销售单位
    private double ratio;// 单位转换系数
    private double sale_cost;// 单价
    private double sales_inv_expected;//预计可销量，基于近期日均销售，预计当前可用库存的能销售的数量
    private String scrap_rate;//报损率
    private String place_of_production;//产地
    /**
     * Left null by the no-argument constructor; isKg dereferences it on every call and isSale does
     * so when sale_uom_name is non-empty.
     */
    private Uom uom;//商品单位
    private double price_suggest;//每日特价
    private double max_procurement_qty;//最大采购数量
    private String suggest_placed_position;//建议摆放位置
    private String ChangePriceReason;
    /**
     * The only field the long constructor does not take, which is why copy assigns it separately.
     */
    private String FK_price_pos_gid;//标签ID
    public String getFK_price_pos_gid() {
        return FK_price_pos_gid;
    }

    public void setFK_price_pos_gid(String FK_price_pos_gid) {
        this.FK_price_pos_gid = FK_price_pos_gid;
    }

    public double getMax_procurement_qty() {
        return max_procurement_qty;
    }

    public void setMax_procurement_qty(double max_procurement_qty) {
        this.max_procurement_qty = max_procurement_qty;
    }

    public String getSuggest_placed_position() {
        return suggest_placed_position;
    }

    public void setSuggest_placed_position(String suggest_placed_position) {
        this.suggest_placed_position = suggest_placed_position;
    }

    public String getFK_label_gid() {
        return FK_label_gid;
    }

    public void setFK_label_gid(String FK_label_gid) {
        this.FK_label_gid = FK_label_gid;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public double getPrice_suggest() {
        return price_suggest;
    }

    public void setPrice_suggest(double price_suggest) {
        this.price_suggest = price_suggest;
    }

    public String getScrap_rate() {
        return scrap_rate;
    }

    public void setScrap_rate(String scrap_rate) {
        this.scrap_rate = scrap_rate;
    }

    public String getPlace_of_production() {
        return place_of_production;
    }

    public void setPlace_of_production(String place_of_production) {
        this.place_of_production = place_of_production;
    }

    public void setSale_cost(double sale_cost) {
        this.sale_cost = sale_cost;
    }

    public double getSale_cost() {
        return sale_cost;
    }

    public String getSale_uom_name() {
        return sale_uom_name;
    }

    public void setSale_uom_name(String sale_uom_name) {
        this.sale_uom_name = sale_uom_name;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getSales_inv_expected() {
        return sales_inv_expected;
    }

    public void setSales_inv_expected(double sales_inv_expected) {
        this.sales_inv_expected = sales_inv_expected;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public int getPre_product_type() {
        return pre_product_type;
    }

    public void setPre_product_type(int pre_product_type) {
        this.pre_product_type = pre_product_type;
    }

    public int getExpected_arrival_days() {
        return expected_arrival_days;
    }

    public void setExpected_arrival_days(int expected_arrival_days) {
        this.expected_arrival_days = expected_arrival_days;
    }

    public String getFK_product_source_id() {
        return FK_product_source_id;
    }

    public void setFK_product_source_id(String FK_product_source_id) {
        this.FK_product_source_id = FK_product_source_id;
    }

    public int getInv_expected() {
        return inv_expected;
    }

    public void setInv_expected(int inv_expected) {
        this.inv_expected = inv_expected;
    }

    public String getChangePriceReason() {
        return ChangePriceReason;
    }

    public void setChangePriceReason(String changePriceReason) {
        // The parameter differs from the field ChangePriceReason only in letter case, so the bare
        // assignment targets the field without needing this.
        ChangePriceReason = changePriceReason;
    }

    /**
     * Reports whether the product is sold by weight in its base unit. With no sale unit name it
     * returns the Uom weigh flag directly; with one it also needs that name to equal the base unit
     * name. Example: a base unit named A with need_to_weigh 1 gives true for sale name A or an
     * empty sale name, and false for sale name B; a weigh flag of 0 gives false in every case.
     */
    public boolean isKg() {
        if (TextUtils.isEmpty(sale_uom_name)){
            return uom.getNeed_to_weigh()==1;
        }else {
            return uom.getName().equals(sale_uom_name) && uom.getNeed_to_weigh() == 1;
        }

    }

    /**
     * True only when a sale unit name is set and differs from the base unit name, the opposite of
     * the name test inside isKg. Example: base A with sale B gives true; sale A or an empty sale
     * name gives false. The empty check runs first, so with no sale name uom is never touched and
     * a null uom causes no error.
     */
    public boolean isSale() {
        return !TextUtils.isEmpty(sale_uom_name) && !uom.getName().equals(sale_uom_name);
    }

    public Uom getUom() {
        return uom;
    }

    public void setUom(Uom uom) {
        this.uom = uom;
    }

    public int getPrice_client() {
        return price_client;
    }

    public void setPrice_client(int price_client) {
        this.price_client = price_client;
    }

    public String getFK_category_gid() {
        return FK_category_gid;
    }

    public void setFK_category_gid(String FK_category_gid) {
        this.FK_category_gid = FK_category_gid;
    }

    public String getFK_brand_gid() {
        return FK_brand_gid;
    }

    public void setFK_brand_gid(String FK_brand_gid) {
        this.FK_brand_gid = FK_brand_gid;
    }

    public String getFK_uom_gid() {
        return FK_uom_gid;
    }

    public void setFK_uom_gid(String FK_uom_gid) {
        this.FK_uom_gid = FK_uom_gid;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice_market() {
        return price_market;
    }

    public void setPrice_market(int price_market) {
        this.price_market = price_market;
    }

    public int getPrice_stock() {
        return price_stock;
    }

    public void setPrice_stock(int price_stock) {
        this.price_stock = price_stock;
    }

    public String getUom_name() {
        return uom_name;
    }

    public void setUom_name(String uom_name) {
        this.uom_name = uom_name;
    }

    public int getPrice_min() {
        return price_min;
    }

    public void setPrice_min(int price_min) {
        this.price_min = price_min;
    }

    public int getPrice_max() {
        return price_max;
    }

    public void setPrice_max(int price_max) {
        this.price_max = price_max;
    }

    public int getOn_sale() {
        return on_sale;
    }

    public void setOn_sale(int on_sale) {
        this.on_sale = on_sale;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public void setIs_gift(int is_gift) {
        this.is_gift = is_gift;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPsn() {
        return psn;
    }

    public void setPsn(String psn) {
        this.psn = psn;
    }

    public String getTag_list() {
        return tag_list;
    }

    public void setTag_list(String tag_list) {
        this.tag_list = tag_list;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getThird_party_id() {
        return third_party_id;
    }

    public void setThird_party_id(String third_party_id) {
        this.third_party_id = third_party_id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getMemory_code() {
        return memory_code;
    }

    public void setMemory_code(String memory_code) {
        this.memory_code = memory_code;
    }

    public double getInv_incoming() {
        return inv_incoming;
    }

    public void setInv_incoming(double inv_incoming) {
        this.inv_incoming = inv_incoming;
    }

    public double getInv_outgoing() {
        return inv_outgoing;
    }

    public void setInv_outgoing(double inv_outgoing) {
        this.inv_outgoing = inv_outgoing;
    }

    public double getInv_real() {
        return inv_real;
    }

    public void setInv_real(double inv_real) {
        this.inv_real = inv_real;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    /**
     * Leaves every field at its default, null for references and 0 for numbers, so uom stays null
     * until setUom is called.
     */
    public Product() {
    }

    /**
     * Assigns all forty-nine parameters positionally in declaration order; many neighbours share a
     * type, so swapping two String or int arguments compiles silently and stores values in the
     * wrong fields. copy passes its arguments in this same order, so any reordering of the
     * parameters must be mirrored there.
     */
    public Product(String FK_category_gid, String FK_brand_gid, String FK_uom_gid, String FK_label_gid, String full_name, String description, int price, int price_market, int price_stock, int price_client, String uom_name, int price_min, int price_max, int on_sale, int is_gift, String brand_name, String name, String spec, String brief, String image, String thumb, String psn, String tag_list, String created_at, String updated_at, String barcode, String third_party_id, String memory_code, double inv_real, double inv_incoming, double inv_outgoing, String gid, int inv_expected, String FK_product_source_id, int source, int goods_number, int pre_product_type, int expected_arrival_days, String sale_uom_name, double ratio, double sale_cost, double sales_inv_expected, String scrap_rate, String place_of_production, Uom uom, double price_suggest, double max_procurement_qty, String suggest_placed_position, String changePriceReason) {
        this.FK_category_gid = FK_category_gid;
        this.FK_brand_gid = FK_brand_gid;
        this.FK_uom_gid = FK_uom_gid;
        this.FK_label_gid = FK_label_gid;
        this.full_name = full_name;
        this.description = description;
        this.price = price;
        this.price_market = price_market;
        this.price_stock = price_stock;
        this.price_client = price_client;
        this.uom_name = uom_name;
        this.price_min = price_min;
        this.price_max = price_max;
        this.on_sale = on_sale;
        this.is_gift = is_gift;
        this.brand_name = brand_name;
        this.name = name;
        this.spec = spec;
        this.brief = brief;
        this.image = image;
        this.thumb = thumb;
        this.psn = psn;
        this.tag_list = tag_list;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.barcode = barcode;
        this.third_party_id = third_party_id;
        this.memory_code = memory_code;
        this.inv_real = inv_real;
        this.inv_incoming = inv_incoming;
        this.inv_outgoing = inv_outgoing;
        this.gid = gid;
        this.inv_expected = inv_expected;
        this.FK_product_source_id = FK_product_source_id;
        this.source = source;
        this.goods_number = goods_number;
        this.pre_product_type = pre_product_type;
        this.expected_arrival_days = expected_arrival_days;
        this.sale_uom_name = sale_uom_name;
        this.ratio = ratio;
        this.sale_cost = sale_cost;
        this.sales_inv_expected = sales_inv_expected;
        this.scrap_rate = scrap_rate;
        this.place_of_production = place_of_production;
        this.uom = uom;
        this.price_suggest = price_suggest;
        this.max_procurement_qty = max_procurement_qty;
        this.suggest_placed_position = suggest_placed_position;
        ChangePriceReason = changePriceReason;
    }

    /**
     * Returns a shallow copy: primitives are copied and String references shared, which is
     * harmless since strings are immutable, but both objects refer to the same Uom instance, so
     * mutating that Uom through one product changes it for the other. The copy equals the original
     * because gid is carried over.
     */
    public Product copy() {
        Product product = new Product(FK_category_gid, FK_brand_gid, FK_uom_gid, FK_label_gid, full_name, description, price, price_market, price_stock, price_client, uom_name, price_min, price_max, on_sale, is_gift, brand_name, name, spec, brief, image, thumb, psn, tag_list, created_at, updated_at, barcode, third_party_id, memory_code, inv_real, inv_incoming, inv_outgoing, gid, inv_expected, FK_product_source_id, source, goods_number, pre_product_type, expected_arrival_days, sale_uom_name, ratio, sale_cost, sales_inv_expected, scrap_rate, place_of_production, uom, price_suggest, max_procurement_qty, suggest_placed_position, ChangePriceReason);
        // Set after construction because the constructor has no parameter for it; without this
        // line the copy would have a null FK_price_pos_gid.
        product.FK_price_pos_gid = FK_price_pos_gid;
        return product;
    }

    public boolean isPre() {
        return pre_product_type == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // Product, even with the same gid.
        if (o == null || getClass() != o.getClass()) return false;

        Product product = (Product) o;

        // Two products whose gid is null compare equal, so all such records collapse into one
        // entry in a HashSet.
        return gid != null ? gid.equals(product.gid) : product.gid == null;

    }

    @Override
    public int hashCode() {
        // Mirrors equals: a null gid hashes to 0, matching the null-equals-null rule, so equal
        // objects always share a hash.
        return gid != null ? gid.hashCode() : 0;
    }
}
