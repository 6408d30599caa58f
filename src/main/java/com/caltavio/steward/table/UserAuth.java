package com.caltavio.steward.table;

import com.google.gson.annotations.SerializedName;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.utils.DatabaseUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Generated;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

import java.util.List;

@Entity
public class UserAuth {

    @Id
    @SerializedName("oId")
    private long id;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public String getEmployment_date() {
        return employment_date;
    }

    public void setEmployment_date(String employment_date) {
        this.employment_date = employment_date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFK_store_gid() {
        return AppConfig.getStoreGid();
    }

    public void setFK_store_gid(String FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }

    public String getFK_role_gid() {
        return FK_role_gid;
    }

    public void setFK_role_gid(String FK_role_gid) {
        this.FK_role_gid = FK_role_gid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(int discount_rate) {
        this.discount_rate = discount_rate;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getFlag_super_grant() {
        return flag_super_grant;
    }

    public void setFlag_super_grant(String flag_super_grant) {
        this.flag_super_grant = flag_super_grant;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStaff_number() {
        return staff_number;
    }

    public void setStaff_number(String staff_number) {
        this.staff_number = staff_number;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserAuth userAuth = (UserAuth) o;

        if (status != userAuth.status) return false;
        if (discount_rate != userAuth.discount_rate) return false;
        if (gid != null ? !gid.equals(userAuth.gid) : userAuth.gid != null) return false;
        if (created_at != null ? !created_at.equals(userAuth.created_at) : userAuth.created_at != null)
            return false;
        if (updated_at != null ? !updated_at.equals(userAuth.updated_at) : userAuth.updated_at != null)
            return false;
        if (employment_date != null ? !employment_date.equals(userAuth.employment_date) : userAuth.employment_date != null)
            return false;
        if (name != null ? !name.equals(userAuth.name) : userAuth.name != null) return false;
        if (FK_store_gid != null ? !FK_store_gid.equals(userAuth.FK_store_gid) : userAuth.FK_store_gid != null)
            return false;
        if (FK_role_gid != null ? !FK_role_gid.equals(userAuth.FK_role_gid) : userAuth.FK_role_gid != null)
            return false;
        if (mobile != null ? !mobile.equals(userAuth.mobile) : userAuth.mobile != null)
            return false;
        if (password != null ? !password.equals(userAuth.password) : userAuth.password != null)
            return false;
        if (salt != null ? !salt.equals(userAuth.salt) : userAuth.salt != null) return false;
        if (flag_super_grant != null ? !flag_super_grant.equals(userAuth.flag_super_grant) : userAuth.flag_super_grant != null)
            return false;
        if (store_name != null ? !store_name.equals(userAuth.store_name) : userAuth.store_name != null)
            return false;
        if (staff_number != null ? !staff_number.equals(userAuth.staff_number) : userAuth.staff_number != null)
            return false;
        if (memo != null ? !memo.equals(userAuth.memo) : userAuth.memo != null) return false;
        return token != null ? token.equals(userAuth.token) : userAuth.token == null;

    }

    @Override
    public int hashCode() {
        int result = gid != null ? gid.hashCode() : 0;
        result = 31 * result + (created_at != null ? created_at.hashCode() : 0);
        result = 31 * result + (updated_at != null ? updated_at.hashCode() : 0);
        result = 31 * result + (employment_date != null ? employment_date.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + (FK_store_gid != null ? FK_store_gid.hashCode() : 0);
        result = 31 * result + (FK_role_gid != null ? FK_role_gid.hashCode() : 0);
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 31 * result + discount_rate;
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (salt != null ? salt.hashCode() : 0);
        result = 31 * result + (flag_super_grant != null ? flag_super_grant.hashCode() : 0);
        result = 31 * result + (store_name != null ? store_name.hashCode() : 0);
        result = 31 * result + (staff_number != null ? staff_number.hashCode() : 0);
        result = 31 * result + (memo != null ? memo.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserAuth{" +
                "gid='" + gid + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", employment_date='" + employment_date + '\'' +
                ", name='" + name + '\'' +
                ", status=" + status +
                ", FK_store_gid='" + FK_store_gid + '\'' +
                ", FK_role_gid='" + FK_role_gid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", discount_rate=" + discount_rate +
                ", password='" + password + '\'' +
                ", salt='" + salt + '\'' +
                ", flag_super_grant='" + flag_super_grant + '\'' +
                ", store_name='" + store_name + '\'' +
                ", staff_number='" + staff_number + '\'' +
                ", memo='" + memo + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    private String gid;
    private String created_at;
    private String updated_at;
    private String employment_date;
    private String name;
    private int status;
    private String FK_store_gid;
    private String FK_role_gid;
    private String mobile;
    private int discount_rate;
    private String password;
    private String salt;
    private String flag_super_grant;
    private String store_name;
    private String staff_number;
    private String memo;
    private String token;

    public UserAuth(String gid, String created_at, String updated_at, String employment_date, String name, int status, String FK_store_gid, String FK_role_gid, String mobile, int discount_rate, String password, String salt, String flag_super_grant, String store_name, String staff_number, String memo, String token) {
        this.gid = gid;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.employment_date = employment_date;
        this.name = name;
        this.status = status;
        this.FK_store_gid = FK_store_gid;
        this.FK_role_gid = FK_role_gid;
        this.mobile = mobile;
        this.discount_rate = discount_rate;
        this.password = password;
        this.salt = salt;
        this.flag_super_grant = flag_super_grant;
        this.store_name = store_name;
        this.staff_number = staff_number;
        this.memo = memo;
        this.token = token;
    }

    public UserAuth() {
    }

    @Generated(1430996775)
    @Internal
    public UserAuth(long id, String gid, String created_at, String updated_at,
            String employment_date, String name, int status, String FK_store_gid,
            String FK_role_gid, String mobile, int discount_rate, String password,
            String salt, String flag_super_grant, String store_name,
            String staff_number, String memo, String token) {
        this.id = id;
        this.gid = gid;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.employment_date = employment_date;
        this.name = name;
        this.status = status;
        this.FK_store_gid = FK_store_gid;
        this.FK_role_gid = FK_role_gid;
        this.mobile = mobile;
        this.discount_rate = discount_rate;
        this.password = password;
        this.salt = salt;
        this.flag_super_grant = flag_super_grant;
        this.store_name = store_name;
        this.staff_number = staff_number;
        this.memo = memo;
        this.token = token;
    }


    public static UserAuth getCurrentUserAuth() {
        List<UserAuth> list = DatabaseUtils.findListAll(UserAuth.class);
        if (list.size() == 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

    public static void setCurrentUserAuth(UserAuth auth) {
        DatabaseUtils.save(UserAuth.class, auth, true);
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
