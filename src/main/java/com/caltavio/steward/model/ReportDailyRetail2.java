/*
 * Holds one row of per-store daily figures: three String fields that identify the row (store_name,
 * search_date and FK_store_gid) and 31 int counters, each with a plain getter and setter pair. No
 * method reads any field but its own, so nothing is computed, checked or totalled here, and any
 * sum across counters has to be done by the caller. The counters are primitive ints, so a counter
 * that was never set reads as 0 rather than null. A missing value and a real zero therefore look
 * the same to anything reading this class.
 */
package com.caltavio.steward.model;

/**
 * No constructor is declared, so the implicit no-argument one runs and every String starts as null
 * and every int as 0.
 */
public class ReportDailyRetail2 {
    private String store_name;
    /**
     * search_date and FK_store_gid are plain Strings with no format or null check, so each getter
     * returns exactly what its setter was given.
     */
    private String search_date;
    private String FK_store_gid;
    /**
     * First block of 12 counters with the dingdan_ prefix; five more with the same prefix follow
     * after lipinka_xiaofei, so a sum over every dingdan_ field needs both blocks, 17 fields in
     * all.
     */
    private int dingdan_renminbi;
    private int dingdan_yinhangka;
    private int dingdan_chuzhika;
    private int dingdan_liquan;
    private int dingdan_zhifubao;
    private int dingdan_xianjin_zhaoling;
    private int dingdan_dianzi_lingqian;
    private int dingdan_cunru_dianzi_lingqian;
    private int dingdan_zidong_moling;
    private int dingdan_zhengdan_rangjia;
    private int dingdan_weixin;
    private int dingdan_lianxiang_zhifu;
    /**
     * Sits between the two dingdan_ blocks but does not share their prefix, so a sum over dingdan_
     * fields leaves it out.
     */
    private int lipinka_xiaofei;
    /**
     * Second dingdan_ block of five, declared after lipinka_xiaofei; being ints, these hold whole
     * numbers only, up to 2147483647.
     */
    private int dingdan_jifen_zhexian;
    private int dingdan_weishangcheng;
    private int dingdan_koubei_waimai;
    private int dingdan_baidu_waimai;
    private int dingdan_jingdong_daojia;
    /**
     * Same int type as its neighbours; no method here relates it to the dingdan_ fields before it
     * or to anything else.
     */
    private int disanfang_pingtai;
    /**
     * Six counters with the chongzhi_ prefix, ending with chongzhi_shishou; the class holds no
     * rule that chongzhi_shishou equals the sum of the other five, so a caller must not assume it.
     */
    private int chongzhi_renminbi;
    private int chongzhi_weixin;
    private int chongzhi_zhifubao;
    private int chongzhi_liquan;
    private int chongzhi_yinhangka;
    private int chongzhi_shishou;
    /**
     * Single field between the chongzhi_ and kaika_ blocks, with no relation to either enforced
     * here.
     */
    private int yingshou_xianjin;
    /**
     * Last block of five kaika_ counters; like every counter here it is a whole int and cannot
     * carry a fractional part, unlike the double amounts in RetailOrder.
     */
    private int kaika_renminbi;
    private int kaika_weixin;
    private int kaika_zhifubao;
    private int kaika_liquan;
    private int kaika_yinhangka;

    /**
     * Returns the stored String, which is null if setSearch_date was never called.
     */
    public String getSearch_date() {
        return search_date;
    }

    public void setSearch_date(String search_date) {
        this.search_date = search_date;
    }

    public String getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(String FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getDingdan_renminbi() {
        return dingdan_renminbi;
    }

    /**
     * Stores the value as given: negatives and zero are accepted, and no other counter is
     * adjusted.
     */
    public void setDingdan_renminbi(int dingdan_renminbi) {
        this.dingdan_renminbi = dingdan_renminbi;
    }

    public int getDingdan_yinhangka() {
        return dingdan_yinhangka;
    }

    public void setDingdan_yinhangka(int dingdan_yinhangka) {
        this.dingdan_yinhangka = dingdan_yinhangka;
    }

    public int getDingdan_chuzhika() {
        return dingdan_chuzhika;
    }

    public void setDingdan_chuzhika(int dingdan_chuzhika) {
        this.dingdan_chuzhika = dingdan_chuzhika;
    }

    public int getDingdan_liquan() {
        return dingdan_liquan;
    }

    public void setDingdan_liquan(int dingdan_liquan) {
        this.dingdan_liquan = dingdan_liquan;
    }

    public int getDingdan_zhifubao() {
        return dingdan_zhifubao;
    }

    public void setDingdan_zhifubao(int dingdan_zhifubao) {
        this.dingdan_zhifubao = dingdan_zhifubao;
    }

    public int getDingdan_xianjin_zhaoling() {
        return dingdan_xianjin_zhaoling;
    }

    public void setDingdan_xianjin_zhaoling(int dingdan_xianjin_zhaoling) {
        this.dingdan_xianjin_zhaoling = dingdan_xianjin_zhaoling;
    }

    public int getDingdan_dianzi_lingqian() {
        return dingdan_dianzi_lingqian;
    }

    public void setDingdan_dianzi_lingqian(int dingdan_dianzi_lingqian) {
        this.dingdan_dianzi_lingqian = dingdan_dianzi_lingqian;
    }

    public int getDingdan_cunru_dianzi_lingqian() {
        return dingdan_cunru_dianzi_lingqian;
    }

    public void setDingdan_cunru_dianzi_lingqian(int dingdan_cunru_dianzi_lingqian) {
        this.dingdan_cunru_dianzi_lingqian = dingdan_cunru_dianzi_lingqian;
    }

    public int getDingdan_zidong_moling() {
        return dingdan_zidong_moling;
    }

    public void setDingdan_zidong_moling(int dingdan_zidong_moling) {
        this.dingdan_zidong_moling = dingdan_zidong_moling;
    }

    public int getDingdan_zhengdan_rangjia() {
        return dingdan_zhengdan_rangjia;
    }

    public void setDingdan_zhengdan_rangjia(int dingdan_zhengdan_rangjia) {
        this.dingdan_zhengdan_rangjia = dingdan_zhengdan_rangjia;
    }

    public int getDingdan_weixin() {
        return dingdan_weixin;
    }

    public void setDingdan_weixin(int dingdan_weixin) {
        this.dingdan_weixin = dingdan_weixin;
    }

    public int getDingdan_lianxiang_zhifu() {
        return dingdan_lianxiang_zhifu;
    }

    public void setDingdan_lianxiang_zhifu(int dingdan_lianxiang_zhifu) {
        this.dingdan_lianxiang_zhifu = dingdan_lianxiang_zhifu;
    }

    public int getLipinka_xiaofei() {
        return lipinka_xiaofei;
    }

    public void setLipinka_xiaofei(int lipinka_xiaofei) {
        this.lipinka_xiaofei = lipinka_xiaofei;
    }

    public int getDingdan_jifen_zhexian() {
        return dingdan_jifen_zhexian;
    }

    public void setDingdan_jifen_zhexian(int dingdan_jifen_zhexian) {
        this.dingdan_jifen_zhexian = dingdan_jifen_zhexian;
    }

    public int getDingdan_weishangcheng() {
        return dingdan_weishangcheng;
    }

    public void setDingdan_weishangcheng(int dingdan_weishangcheng) {
        this.dingdan_weishangcheng = dingdan_weishangcheng;
    }

    public int getDingdan_koubei_waimai() {
        return dingdan_koubei_waimai;
    }

    public void setDingdan_koubei_waimai(int dingdan_koubei_waimai) {
        this.dingdan_koubei_waimai = dingdan_koubei_waimai;
    }

    public int getDingdan_baidu_waimai() {
        return dingdan_baidu_waimai;
    }

    public void setDingdan_baidu_waimai(int dingdan_baidu_waimai) {
        this.dingdan_baidu_waimai = dingdan_baidu_waimai;
    }

    public int getDingdan_jingdong_daojia() {
        return dingdan_jingdong_daojia;
    }

    public void setDingdan_jingdong_daojia(int dingdan_jingdong_daojia) {
        this.dingdan_jingdong_daojia = dingdan_jingdong_daojia;
    }

    public int getDisanfang_pingtai() {
        return disanfang_pingtai;
    }

    public void setDisanfang_pingtai(int disanfang_pingtai) {
        this.disanfang_pingtai = disanfang_pingtai;
    }

    public int getChongzhi_renminbi() {
        return chongzhi_renminbi;
    }

    public void setChongzhi_renminbi(int chongzhi_renminbi) {
        this.chongzhi_renminbi = chongzhi_renminbi;
    }

    public int getChongzhi_weixin() {
        return chongzhi_weixin;
    }

    public void setChongzhi_weixin(int chongzhi_weixin) {
        this.chongzhi_weixin = chongzhi_weixin;
    }

    public int getChongzhi_zhifubao() {
        return chongzhi_zhifubao;
    }

    public void setChongzhi_zhifubao(int chongzhi_zhifubao) {
        this.chongzhi_zhifubao = chongzhi_zhifubao;
    }

    public int getChongzhi_liquan() {
        return chongzhi_liquan;
    }

    public void setChongzhi_liquan(int chongzhi_liquan) {
        this.chongzhi_liquan = chongzhi_liquan;
    }

    public int getChongzhi_yinhangka() {
        return chongzhi_yinhangka;
    }

    public void setChongzhi_yinhangka(int chongzhi_yinhangka) {
        this.chongzhi_yinhangka = chongzhi_yinhangka;
    }

    /**
     * Returns the stored value only; it is not derived from the other chongzhi_ counters.
     */
    public int getChongzhi_shishou() {
        return chongzhi_shishou;
    }

    public void setChongzhi_shishou(int chongzhi_shishou) {
        this.chongzhi_shishou = chongzhi_shishou;
    }

    public int getYingshou_xianjin() {
        return yingshou_xianjin;
    }

    public void setYingshou_xianjin(int yingshou_xianjin) {
        this.yingshou_xianjin = yingshou_xianjin;
    }

    public int getKaika_renminbi() {
        return kaika_renminbi;
    }

    public void setKaika_renminbi(int kaika_renminbi) {
        this.kaika_renminbi = kaika_renminbi;
    }

    public int getKaika_weixin() {
        return kaika_weixin;
    }

    public void setKaika_weixin(int kaika_weixin) {
        this.kaika_weixin = kaika_weixin;
    }

    public int getKaika_zhifubao() {
        return kaika_zhifubao;
    }

    public void setKaika_zhifubao(int kaika_zhifubao) {
        this.kaika_zhifubao = kaika_zhifubao;
    }

    public int getKaika_liquan() {
        return kaika_liquan;
    }

    public void setKaika_liquan(int kaika_liquan) {
        this.kaika_liquan = kaika_liquan;
    }

    public int getKaika_yinhangka() {
        return kaika_yinhangka;
    }

    /**
     * Every setter in the class writes one field only, so the order in which setters are called
     * does not change the result.
     */
    public void setKaika_yinhangka(int kaika_yinhangka) {
        this.kaika_yinhangka = kaika_yinhangka;
    }
}
