/*
 * Holds one row of a daily retail report as integer amounts per payment or channel category, plus
 * the store, branch, staff and start-time fields the row belongs to, and folds a list of rows into
 * a totals row. Every amount has an int field with a plain getter and setter, and a getShow_
 * getter that passes the int through MathUtils.penny2dollar and String.valueOf on every call.
 * Because of that, display text always follows whatever int was last set. The static getTotal
 * walks the rows once and sums the 26 amount fields into a fresh instance, leaving the identifying
 * fields at their defaults. It reads the rows as they are when it is called, so rows should be
 * fully filled first.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.utils.MathUtils;

import java.util.List;

/**
 * Mutable bean with only the implicit no-argument constructor, so a new instance starts with every
 * int field at 0 and every String field at null. getTotal relies on those zero starting values to
 * begin its running sums.
 */
public class ReportDailyRetail {
    /**
     * 订单人民币
     */
    private int dingdan_renminbi;
    /**
     * Display copy of dingdan_renminbi. Its setter writes it, but getShow_dingdan_renminbi below
     * builds its text from the int field and does not read this one.
     */
    private String show_dingdan_renminbi;

    /**
     * Computes the text on each call from the current int value, so a later setDingdan_renminbi
     * changes the result. For a stored 12345, the int 12345 goes to MathUtils.penny2dollar and its
     * return value is turned into a String.
     */
    public String getShow_dingdan_renminbi() {
        return String.valueOf(MathUtils.penny2dollar(dingdan_renminbi));
    }

    /**
     * Stores only the string field. It does not parse the text or touch dingdan_renminbi, so
     * getShow_dingdan_renminbi keeps returning text derived from the int.
     */
    public void setShow_dingdan_renminbi(String show_dingdan_renminbi) {
        this.show_dingdan_renminbi = show_dingdan_renminbi;
    }

    /**
     * 订单银行卡
     */
    private int dingdan_yinhangka;
    /**
     * Same pattern as show_dingdan_renminbi: its setter assigns it, but the display text is not
     * taken from it.
     */
    private String show_dingdan_yinhangka;

    /**
     * Derived from dingdan_yinhangka at call time. The int's own getter and setter sit further
     * down, beside the accessors for the store and staff fields, not next to this method.
     */
    public String getShow_dingdan_yinhangka() {
        return String.valueOf(MathUtils.penny2dollar(dingdan_yinhangka));
    }

    public void setShow_dingdan_yinhangka(String show_dingdan_yinhangka) {
        this.show_dingdan_yinhangka = show_dingdan_yinhangka;
    }

    /**
     * 订单储值卡
     */
    private int dingdan_chuzhika;
    private String show_dingdan_chuzhika;

    /**
     * Plain int accessor. For each row, getTotal reads this value and writes the running sum back
     * through setDingdan_chuzhika on the totals object.
     */
    public int getDingdan_chuzhika() {
        return dingdan_chuzhika;
    }

    public void setDingdan_chuzhika(int dingdan_chuzhika) {
        this.dingdan_chuzhika = dingdan_chuzhika;
    }

    /**
     * Converts the stored int on demand, so a totals row from getTotal produces its display text
     * from the summed dingdan_chuzhika without any extra step.
     */
    public String getShow_dingdan_chuzhika() {
        return String.valueOf(MathUtils.penny2dollar(dingdan_chuzhika));
    }

    public void setShow_dingdan_chuzhika(String show_dingdan_chuzhika) {
        this.show_dingdan_chuzhika = show_dingdan_chuzhika;
    }

    /**
     * 订单礼券
     */
    private int dingdan_liquan;
    private String show_dingdan_liquan;

    /**
     * getTotal reads dingdan_liquan through this getter, so a subclass overriding it would change
     * what gets summed.
     */
    public int getDingdan_liquan() {
        return dingdan_liquan;
    }

    public void setDingdan_liquan(int dingdan_liquan) {
        this.dingdan_liquan = dingdan_liquan;
    }

    public String getShow_dingdan_liquan() {
        return String.valueOf(MathUtils.penny2dollar(dingdan_liquan));
    }

    public void setShow_dingdan_liquan(String show_dingdan_liquan) {
        this.show_dingdan_liquan = show_dingdan_liquan;
    }

    /**
     * 订单支付宝
     */
    private int dingdan_zhifubao;
    private String show_dingdan_zhifubao;

    /**
     * Accumulated by getTotal the same way as the other amounts: total = row value + running
     * total, done once per row.
     */
    public int getDingdan_zhifubao() {
        return dingdan_zhifubao;
    }

    public void setDingdan_zhifubao(int dingdan_zhifubao) {
        this.dingdan_zhifubao = dingdan_zhifubao;
    }

    public String getShow_dingdan_zhifubao() {
        return String.valueOf(MathUtils.penny2dollar(dingdan_zhifubao));
    }

    public void setShow_dingdan_zhifubao(String show_dingdan_zhifubao) {
        this.show_dingdan_zhifubao = show_dingdan_zhifubao;
    }

    /**
     * 订单现金找零
     */
    private int dingdan_xianjin_zhaoling;
    private String show_dingdan_xianjin_zhaoling;

    /**
     * getTotal adds this change amount with the same sign as the payment amounts. Whatever sign
     * convention the rows use is carried into the total unchanged.
     */
    public int getDingdan_xianjin_zhaoling() {
        return dingdan_xianjin_zhaoling;
    }

    public void setDingdan_xianjin_zhaoling(int dingdan_xianjin_zhaoling) {
        this.dingdan_xianjin_zhaoling = dingdan_xianjin_zhaoling;
    }

    /**
     * A negative dingdan_xianjin_zhaoling reaches penny2dollar unchanged, since nothing here
     * checks the sign of the int before converting it.
     */
    public String getShow_dingdan_xianjin_zhaoling() {
        return String.valueOf(MathUtils.penny2dollar(dingdan_xianjin_zhaoling));
    }

    public void setShow_dingdan_xianjin_zhaoling(String show_dingdan_xianjin_zhaoling) {
        this.show_dingdan_xianjin_zhaoling = show_dingdan_xianjin_zhaoling;
    }

    /**
     * 订单电子零钱
     */
    private int dingdan_dianzi_lingqian;
    private String show_dingdan_dianzi_lingqian;

    /**
     * Plain int accessor with no range check. Zero, negative and large values are all stored and
     * summed as given.
     */
    public int getDingdan_dianzi_lingqian() {
        return dingdan_dianzi_lingqian;
    }

    public void setDingdan_dianzi_lingqian(int dingdan_dianzi_lingqian) {
        this.dingdan_dianzi_lingqian = dingdan_dianzi_lingqian;
    }

    public String getShow_dingdan_dianzi_lingqian() {
        return String.valueOf(MathUtils.penny2dollar(dingdan_dianzi_lingqian));
    }

    public void setShow_dingdan_dianzi_lingqian(String show_dingdan_dianzi_lingqian) {
        this.show_dingdan_dianzi_lingqian = show_dingdan_dianzi_lingqian;
    }

    /**
     * 订单存入电子零钱
     */
    private int dingdan_cunru_dianzi_lingqian;
    private String show_dingdan_cunru_dianzi_lingqian;

    /**
     * Kept as a separate amount from dingdan_dianzi_lingqian. getTotal sums the two independently
     * and never combines them.
     */
    public int getDingdan_cunru_dianzi_lingqian() {
        return dingdan_cunru_dianzi_lingqian;
    }

    public void setDingdan_cunru_dianzi_lingqian(int dingdan_cunru_dianzi_lingqian) {
        this.dingdan_cunru_dianzi_lingqian = dingdan_cunru_dianzi_lingqian;
    }

    public String getShow_dingdan_cunru_dianzi_lingqian() {
        return String.valueOf(MathUtils.penny2dollar(dingdan_cunru_dianzi_lingqian));
    }

    public void setShow_dingdan_cunru_dianzi_lingqian(String show_dingdan_cunru_dianzi_lingqian) {
        this.show_dingdan_cunru_dianzi_lingqian = show_dingdan_cunru_dianzi_lingqian;
    }

    /**
     * 订单自动抹零
     */
    private int dingdan_zidong_moling;
    private String show_dingdan_zidong_moling;

    /**
     * As with the change amount, getTotal adds this value as is. Any reduction it stands for has
     * to be encoded in its sign by whoever fills the row.
     */
    public int getDingdan_zidong_moling() {
        return dingdan_zidong_moling;
    }

    public void setDingdan_zidong_moling(int dingdan_zidong_moling) {
        this.dingdan_zidong_moling = dingdan_zidong_moling;
    }

    public String getShow_dingdan_zidong_moling() {
        return String.valueOf(MathUtils.penny2dollar(dingdan_zidong_moling));
    }

    public void setShow_dingdan_zidong_moling(String show_dingdan_zidong_moling) {
        this.show_dingdan_zidong_moling = show_dingdan_zidong_moling;
    }

    /**
     * 订单整单让价
     */
    private int dingdan_zhengdan_rangjia;
    private String show_dingdan_zhengdan_rangjia;

    /**
     * Summed per row by getTotal. With two rows holding 300 and 200, the totals row holds 500.
     */
    public int getDingdan_zhengdan_rangjia() {
        return dingdan_zhengdan_rangjia;
    }

    public void setDingdan_zhengdan_rangjia(int dingdan_zhengdan_rangjia) {
        this.dingdan_zhengdan_rangjia = dingdan_zhengdan_rangjia;
    }

    public String getShow_dingdan_zhengdan_rangjia() {
        return String.valueOf(MathUtils.penny2dollar(dingdan_zhengdan_rangjia));
    }

    public void setShow_dingdan_zhengdan_rangjia(String show_dingdan_zhengdan_rangjia) {
        this.show_dingdan_zhengdan_rangjia = show_dingdan_zhengdan_rangjia;
    }

    /**
     * 订单微信
     */
    private int dingdan_weixin;
    private String show_dingdan_weixin;

    /**
     * Example of the running sum: rows with dingdan_weixin 1500 and 2500 give 0 + 1500 = 1500
     * after the first row, then 1500 + 2500 = 4000 after the second.
     */
    public int getDingdan_weixin() {
        return dingdan_weixin;
    }

    public void setDingdan_weixin(int dingdan_weixin) {
        this.dingdan_weixin = dingdan_weixin;
    }

    public String getShow_dingdan_weixin() {
        return String.valueOf(MathUtils.penny2dollar(dingdan_weixin));
    }

    public void setShow_dingdan_weixin(String show_dingdan_weixin) {
        this.show_dingdan_weixin = show_dingdan_weixin;
    }

    /**
     * 联想支付
     */
    private int lianxiang_zhifu;
    private String show_lianxiang_zhifu;

    /**
     * One of the channel amounts listed after the dingdan_ group. getTotal treats it exactly like
     * the order amounts, with one addition per row.
     */
    public int getLianxiang_zhifu() {
        return lianxiang_zhifu;
    }

    public void setLianxiang_zhifu(int lianxiang_zhifu) {
        this.lianxiang_zhifu = lianxiang_zhifu;
    }

    public String getShow_lianxiang_zhifu() {
        return String.valueOf(MathUtils.penny2dollar(lianxiang_zhifu));
    }

    public void setShow_lianxiang_zhifu(String show_lianxiang_zhifu) {
        this.show_lianxiang_zhifu = show_lianxiang_zhifu;
    }

    /**
     * 礼品卡消费
     */
    private int lipinka_xiaofei;
    private String show_lipinka_xiaofei;

    /**
     * Plain int accessor. Every amount getter in the class returns the raw int, while the matching
     * getShow_ method returns the converted text.
     */
    public int getLipinka_xiaofei() {
        return lipinka_xiaofei;
    }

    public void setLipinka_xiaofei(int lipinka_xiaofei) {
        this.lipinka_xiaofei = lipinka_xiaofei;
    }

    public String getShow_lipinka_xiaofei() {
        return String.valueOf(MathUtils.penny2dollar(lipinka_xiaofei));
    }

    public void setShow_lipinka_xiaofei(String show_lipinka_xiaofei) {
        this.show_lipinka_xiaofei = show_lipinka_xiaofei;
    }

    /**
     * 积分折现
     */
    private int jifen_zhexian;
    private String show_jifen_zhexian;

    /**
     * Summed into the totals row. A list in which no row sets jifen_zhexian yields 0 here, because
     * unset int fields stay at their default.
     */
    public int getJifen_zhexian() {
        return jifen_zhexian;
    }

    public void setJifen_zhexian(int jifen_zhexian) {
        this.jifen_zhexian = jifen_zhexian;
    }

    public String getShow_jifen_zhexian() {
        return String.valueOf(MathUtils.penny2dollar(jifen_zhexian));
    }

    public void setShow_jifen_zhexian(String show_jifen_zhexian) {
        this.show_jifen_zhexian = show_jifen_zhexian;
    }

    /**
     * 微商城
     */
    private int weishangcheng;
    private String show_weishangcheng;

    public int getWeishangcheng() {
        return weishangcheng;
    }

    public void setWeishangcheng(int weishangcheng) {
        this.weishangcheng = weishangcheng;
    }

    /**
     * Conversion happens on each call, so calling it repeatedly after no change returns equal text
     * and stores nothing.
     */
    public String getShow_weishangcheng() {
        return String.valueOf(MathUtils.penny2dollar(weishangcheng));
    }

    public void setShow_weishangcheng(String show_weishangcheng) {
        this.show_weishangcheng = show_weishangcheng;
    }

    /**
     * 口碑外卖
     */
    private int koubei_waimai;
    private String show_koubei_waimai;

    public int getKoubei_waimai() {
        return koubei_waimai;
    }

    public void setKoubei_waimai(int koubei_waimai) {
        this.koubei_waimai = koubei_waimai;
    }

    /**
     * Display text for koubei_waimai. The int is read fresh each time, and show_koubei_waimai
     * plays no part in the result.
     */
    public String getShow_koubei_waimai() {
        return String.valueOf(MathUtils.penny2dollar(koubei_waimai));
    }

    public void setShow_koubei_waimai(String show_koubei_waimai) {
        this.show_koubei_waimai = show_koubei_waimai;
    }

    /**
     * 百度外卖
     */
    private int baidu_waimai;
    private String show_baidu_waimai;

    public int getBaidu_waimai() {
        return baidu_waimai;
    }

    public void setBaidu_waimai(int baidu_waimai) {
        this.baidu_waimai = baidu_waimai;
    }

    /**
     * Uses the same conversion call as every other getShow_ method, so a change to
     * MathUtils.penny2dollar changes all display amounts together.
     */
    public String getShow_baidu_waimai() {
        return String.valueOf(MathUtils.penny2dollar(baidu_waimai));
    }

    public void setShow_baidu_waimai(String show_baidu_waimai) {
        this.show_baidu_waimai = show_baidu_waimai;
    }

    /**
     * 京东到家
     */
    private int jingdong_daojia;
    private String show_jingdong_daojia;

    public int getJingdong_daojia() {
        return jingdong_daojia;
    }

    public void setJingdong_daojia(int jingdong_daojia) {
        this.jingdong_daojia = jingdong_daojia;
    }

    public String getShow_jingdong_daojia() {
        return String.valueOf(MathUtils.penny2dollar(jingdong_daojia));
    }

    public void setShow_jingdong_daojia(String show_jingdong_daojia) {
        this.show_jingdong_daojia = show_jingdong_daojia;
    }

    /**
     * 第三方平台
     */
    private int disanfang_pingtai;
    private String show_disanfang_pingtai;

    /**
     * Summed by getTotal alongside the named channels above it. Nothing here checks whether it
     * overlaps with them, so the totals keep whatever the rows contain.
     */
    public int getDisanfang_pingtai() {
        return disanfang_pingtai;
    }

    public void setDisanfang_pingtai(int disanfang_pingtai) {
        this.disanfang_pingtai = disanfang_pingtai;
    }

    public String getShow_disanfang_pingtai() {
        return String.valueOf(MathUtils.penny2dollar(disanfang_pingtai));
    }

    public void setShow_disanfang_pingtai(String show_disanfang_pingtai) {
        this.show_disanfang_pingtai = show_disanfang_pingtai;
    }

    /**
     * 充值人民币
     */
    private int chongzhi_renminbi;
    private String show_chongzhi_renminbi;

    /**
     * First accessor of the chongzhi_ group. getTotal sums these amounts in the same loop as the
     * dingdan_ ones, with no separate subtotal.
     */
    public int getChongzhi_renminbi() {
        return chongzhi_renminbi;
    }

    public void setChongzhi_renminbi(int chongzhi_renminbi) {
        this.chongzhi_renminbi = chongzhi_renminbi;
    }

    public String getShow_chongzhi_renminbi() {
        return String.valueOf(MathUtils.penny2dollar(chongzhi_renminbi));
    }

    public void setShow_chongzhi_renminbi(String show_chongzhi_renminbi) {
        this.show_chongzhi_renminbi = show_chongzhi_renminbi;
    }

    /**
     * 充值微信
     */
    private int chongzhi_weixin;
    private String show_chongzhi_weixin;

    public int getChongzhi_weixin() {
        return chongzhi_weixin;
    }

    public void setChongzhi_weixin(int chongzhi_weixin) {
        this.chongzhi_weixin = chongzhi_weixin;
    }

    public String getShow_chongzhi_weixin() {
        return String.valueOf(MathUtils.penny2dollar(chongzhi_weixin));
    }

    public void setShow_chongzhi_weixin(String show_chongzhi_weixin) {
        this.show_chongzhi_weixin = show_chongzhi_weixin;
    }

    /**
     * 充值支付宝
     */
    private int chongzhi_zhifubao;
    private String show_chongzhi_zhifubao;

    /**
     * Plain int accessor read by getTotal. A row carrying 0 here leaves the running total
     * unchanged.
     */
    public int getChongzhi_zhifubao() {
        return chongzhi_zhifubao;
    }

    public void setChongzhi_zhifubao(int chongzhi_zhifubao) {
        this.chongzhi_zhifubao = chongzhi_zhifubao;
    }

    public String getShow_chongzhi_zhifubao() {
        return String.valueOf(MathUtils.penny2dollar(chongzhi_zhifubao));
    }

    public void setShow_chongzhi_zhifubao(String show_chongzhi_zhifubao) {
        this.show_chongzhi_zhifubao = show_chongzhi_zhifubao;
    }

    /**
     * 充值礼券
     */
    private int chongzhi_liquan;
    private String show_chongzhi_liquan;

    public int getChongzhi_liquan() {
        return chongzhi_liquan;
    }

    public void setChongzhi_liquan(int chongzhi_liquan) {
        this.chongzhi_liquan = chongzhi_liquan;
    }

    public String getShow_chongzhi_liquan() {
        return String.valueOf(MathUtils.penny2dollar(chongzhi_liquan));
    }

    public void setShow_chongzhi_liquan(String show_chongzhi_liquan) {
        this.show_chongzhi_liquan = show_chongzhi_liquan;
    }

    /**
     * 充值银行卡
     */
    private int chongzhi_yinhangka;
    private String show_chongzhi_yinhangka;

    /**
     * The last of the per-method chongzhi_ amounts. getTotal sums chongzhi_shishou separately
     * rather than deriving it from these fields.
     */
    public int getChongzhi_yinhangka() {
        return chongzhi_yinhangka;
    }

    public void setChongzhi_yinhangka(int chongzhi_yinhangka) {
        this.chongzhi_yinhangka = chongzhi_yinhangka;
    }

    public String getShow_chongzhi_yinhangka() {
        return String.valueOf(MathUtils.penny2dollar(chongzhi_yinhangka));
    }

    public void setShow_chongzhi_yinhangka(String show_chongzhi_yinhangka) {
        this.show_chongzhi_yinhangka = show_chongzhi_yinhangka;
    }

    /**
     * 充值实收
     */
    private int chongzhi_shishou;
    private String show_chongzhi_shishou;

    /**
     * Reads chongzhi_shishou, whose int getter and setter sit further down with the
     * yingshou_xianjin accessors.
     */
    public String getShow_chongzhi_shishou() {
        return String.valueOf(MathUtils.penny2dollar(chongzhi_shishou));
    }

    public void setShow_chongzhi_shishou(String show_chongzhi_shishou) {
        this.show_chongzhi_shishou = show_chongzhi_shishou;
    }

    /**
     * 应收现金
     */
    private int yingshou_xianjin;
    private String show_yingshou_xianjin;

    /**
     * Converts yingshou_xianjin at call time. Like chongzhi_shishou, it is a stored amount that
     * getTotal sums and does not compute from other fields.
     */
    public String getShow_yingshou_xianjin() {
        return String.valueOf(MathUtils.penny2dollar(yingshou_xianjin));
    }

    public void setShow_yingshou_xianjin(String show_yingshou_xianjin) {
        this.show_yingshou_xianjin = show_yingshou_xianjin;
    }
    
    /**
     * Identifying fields of the row, not amounts. getTotal neither sums nor copies them, so a
     * totals row keeps 0 for the int ones and null for the String ones.
     */
    private int FK_store_gid;
    /**
     * Held as a String, unlike FK_store_gid, which is an int. Callers have to match these types
     * when filling a row.
     */
    private String FK_staff_gid;
    private String staff_name;
    private String staff_number;
    private int branch_id;
    private String store_name;
    private String FK_branch_type_gid;
    /**
     * Plain int stored as given. Nothing in this class reads it to group or nest rows.
     */
    private int parent;

    /**
     * Int accessors for amounts declared near the top of the class. getTotal uses them in its
     * first step for each row.
     */
    public int getDingdan_renminbi() {
        return dingdan_renminbi;
    }

    public void setDingdan_renminbi(int dingdan_renminbi) {
        this.dingdan_renminbi = dingdan_renminbi;
    }

    public int getDingdan_yinhangka() {
        return dingdan_yinhangka;
    }

    public void setDingdan_yinhangka(int dingdan_yinhangka) {
        this.dingdan_yinhangka = dingdan_yinhangka;
    }

    /**
     * Int accessor for chongzhi_shishou. getTotal reads it and writes the sum back through the
     * setter below.
     */
    public int getChongzhi_shishou() {
        return chongzhi_shishou;
    }

    public void setChongzhi_shishou(int chongzhi_shishou) {
        this.chongzhi_shishou = chongzhi_shishou;
    }

    /**
     * Int accessor for yingshou_xianjin, the last amount getTotal adds in each pass of its loop.
     */
    public int getYingshou_xianjin() {
        return yingshou_xianjin;
    }

    public void setYingshou_xianjin(int yingshou_xianjin) {
        this.yingshou_xianjin = yingshou_xianjin;
    }

    /**
     * Returns start_time, which is declared after this method. Declaration order does not affect
     * field access in Java.
     */
    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Not carried into the totals row, so getStart_time on the result of getTotal returns null.
     */
    private String start_time;

    /**
     * Store identifier as an int. It defaults to 0, so a 0 here can mean either that the field was
     * never set or that it was set to 0.
     */
    public int getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(int FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }

    public String getFK_staff_gid() {
        return FK_staff_gid;
    }

    public void setFK_staff_gid(String FK_staff_gid) {
        this.FK_staff_gid = FK_staff_gid;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getStaff_number() {
        return staff_number;
    }

    public void setStaff_number(String staff_number) {
        this.staff_number = staff_number;
    }

    /**
     * Int branch identifier, stored as given, left at 0 in a totals row.
     */
    public int getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(int branch_id) {
        this.branch_id = branch_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getFK_branch_type_gid() {
        return FK_branch_type_gid;
    }

    public void setFK_branch_type_gid(String FK_branch_type_gid) {
        this.FK_branch_type_gid = FK_branch_type_gid;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    /**
     * Builds a totals row by adding up the 26 amount fields across the list. An empty list returns
     * a row with every amount at 0. A null list, or a null element, throws NullPointerException
     * from the enhanced for loop or the first getter call. The sums use plain int addition, so a
     * total past Integer.MAX_VALUE wraps around silently.
     */
    public static ReportDailyRetail getTotal(List<ReportDailyRetail> list) {
        // A new object, so the running sums start at the default 0 and the input rows are left
        // unmodified.
        ReportDailyRetail total = new ReportDailyRetail();
        // Each pass reads a row's amount, adds the running total and writes the result back.
        // Because int addition is commutative, the order of the list does not change the result.
        for (ReportDailyRetail item : list) {
        	//订单人民币
        	total.setDingdan_renminbi(item.getDingdan_renminbi() + total.getDingdan_renminbi());
        	//订单银行卡
            total.setDingdan_yinhangka(item.getDingdan_yinhangka() + total.getDingdan_yinhangka());
            //订单储值卡
            total.setDingdan_chuzhika(item.getDingdan_chuzhika()+total.getDingdan_chuzhika());
            //订单礼券
            total.setDingdan_liquan(item.getDingdan_liquan()+total.getDingdan_liquan());
            //订单支付宝
            total.setDingdan_zhifubao(item.getDingdan_zhifubao()+total.getDingdan_zhifubao());
            //订单现金找零
            total.setDingdan_xianjin_zhaoling(item.getDingdan_xianjin_zhaoling()+total.getDingdan_xianjin_zhaoling());
            //订单电子零钱
            total.setDingdan_dianzi_lingqian(item.getDingdan_dianzi_lingqian()+total.getDingdan_dianzi_lingqian());
            //订单存入电子零钱
            total.setDingdan_cunru_dianzi_lingqian(item.getDingdan_cunru_dianzi_lingqian()+total.getDingdan_cunru_dianzi_lingqian());
            //订单自动抹零
            total.setDingdan_zidong_moling(item.getDingdan_zidong_moling()+total.getDingdan_zidong_moling());
            //订单整单让价
            total.setDingdan_zhengdan_rangjia(item.getDingdan_zhengdan_rangjia()+total.getDingdan_zhengdan_rangjia());
            //订单微信
            total.setDingdan_weixin(item.getDingdan_weixin()+total.getDingdan_weixin());
            //联想支付
            total.setLianxiang_zhifu(item.getLianxiang_zhifu()+total.getLianxiang_zhifu());
            //礼品卡消费
            total.setLipinka_xiaofei(item.getLipinka_xiaofei()+total.getLipinka_xiaofei());
            //积分折现
            total.setJifen_zhexian(item.getJifen_zhexian()+total.getJifen_zhexian());
            //微商城
            total.setWeishangcheng(item.getWeishangcheng()+total.getWeishangcheng());
            //口碑外卖
            total.setKoubei_waimai(item.getKoubei_waimai()+total.getKoubei_waimai());
            //百度外卖
            total.setBaidu_waimai(item.getBaidu_waimai()+total.getBaidu_waimai());
            //京东到家
            total.setJingdong_daojia(item.getJingdong_daojia()+total.getJingdong_daojia());
            //第三方平台
            total.setDisanfang_pingtai(item.getDisanfang_pingtai()+total.getDisanfang_pingtai());
            //充值人民币
            total.setChongzhi_renminbi(item.getChongzhi_renminbi()+total.getChongzhi_renminbi());
            //充值微信
            total.setChongzhi_weixin(item.getChongzhi_weixin()+total.getChongzhi_weixin());
            //充值支付宝
            total.setChongzhi_zhifubao(item.getChongzhi_zhifubao()+total.getChongzhi_zhifubao());
            //充值礼券
            total.setChongzhi_liquan(item.getChongzhi_liquan()+total.getChongzhi_liquan());
            //充值银行卡
            total.setChongzhi_yinhangka(item.getChongzhi_yinhangka()+total.getChongzhi_yinhangka());
            //充值实收
            total.setChongzhi_shishou(item.getChongzhi_shishou()+total.getChongzhi_shishou());
            //应收现金
            total.setYingshou_xianjin(item.getYingshou_xianjin()+total.getYingshou_xianjin());
        }
        // The returned object holds only the summed amounts. Its display getters convert those
        // sums the same way they would for a single row.
        return total;
    }
}
