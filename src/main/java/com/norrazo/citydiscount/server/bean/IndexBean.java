/*
 * Holds one structured record: a status code and message, a special section made of three strings,
 * a type and an app_fid, three banner lists, three lists of deal-like items and a group list, each
 * reached through a plain getter and setter. The nested static classes give the element shape for
 * each list, and all three banner lists share Banner1Bean. equals and hashCode cover all fourteen
 * top-level fields, so two beans are equal only when every scalar matches and every list holds
 * equal elements in the same order. Nothing here validates or defaults values, so unset references
 * stay null and unset numbers stay 0.
 */
package com.norrazo.citydiscount.server.bean;

import java.util.List;

/**
 * Silences unused-member warnings; inside this file none of the accessors is called.
 */
@SuppressWarnings("unused")
public class IndexBean {

    /**
     * An int that stays 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int code;
    private String special_title;
    private String special_message;
    private String special_img;
    private String type;
    /**
     * A long that stays 0 when never set; hashCode folds both of its 32-bit halves.
     */
    private long app_fid;
    private String message;
    /**
     * All three banner lists use Banner1Bean as the element type, so one item shape (title, img,
     * type, app_fid) serves every banner slot.
     */
    private List<Banner1Bean> banner1;
    private List<Banner1Bean> banner2;
    private List<Banner1Bean> banner3;
    /**
     * Each of the three lists has its own element class even though the classes hold the same
     * members, so a List of one cannot be assigned to another without copying.
     */
    private List<Duplicate1Bean> duplicate1;
    private List<Duplicate2Bean> duplicate2;
    private List<Duplicate3Bean> duplicate3;
    private List<GroupBean> group;

    /**
     * Checks the cheap primitive fields first, then each reference field in turn, returning false
     * at the first mismatch. Using getClass() instead of instanceof means an instance of a
     * subclass never equals a plain IndexBean, which keeps the relation symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IndexBean indexBean = (IndexBean) o;

        if (code != indexBean.code) return false;
        if (app_fid != indexBean.app_fid) return false;
        // The null-safe pattern counts two nulls as equal and exactly one null as unequal; a null
        // list and an empty list are therefore different.
        if (special_title != null ? !special_title.equals(indexBean.special_title) : indexBean.special_title != null)
            return false;
        if (special_message != null ? !special_message.equals(indexBean.special_message) : indexBean.special_message != null)
            return false;
        if (special_img != null ? !special_img.equals(indexBean.special_img) : indexBean.special_img != null)
            return false;
        if (type != null ? !type.equals(indexBean.type) : indexBean.type != null) return false;
        // List equality compares elements in order with their own equals. Banner1Bean does not
        // override equals, so two separately built banners with the same content still make the
        // lists unequal; only the same item objects match.
        if (banner1 != null ? !banner1.equals(indexBean.banner1) : indexBean.banner1 != null)
            return false;
        if (banner2 != null ? !banner2.equals(indexBean.banner2) : indexBean.banner2 != null)
            return false;
        if (banner3 != null ? !banner3.equals(indexBean.banner3) : indexBean.banner3 != null)
            return false;
        if (duplicate1 != null ? !duplicate1.equals(indexBean.duplicate1) : indexBean.duplicate1 != null)
            return false;
        if (duplicate2 != null ? !duplicate2.equals(indexBean.duplicate2) : indexBean.duplicate2 != null)
            return false;
        if (duplicate3 != null ? !duplicate3.equals(indexBean.duplicate3) : indexBean.duplicate3 != null)
            return false;
        if (group != null ? !group.equals(indexBean.group) : indexBean.group != null) return false;
        // message is compared last. The outer negation flips the mismatch test, so the result is
        // true exactly when both are null or both are equal.
        return !(message != null ? !message.equals(indexBean.message) : indexBean.message != null);

    }

    /**
     * Mixes the same fourteen fields that equals compares, so beans that are equal always get the
     * same hash. Changing the field set in one method without the other breaks HashMap and HashSet
     * lookups.
     */
    @Override
    public int hashCode() {
        // Seeds with code and multiplies by 31 before adding each field. For example, code 1 with
        // a null special_title gives 31 * 1 + 0 = 31 after the next step.
        int result = code;
        result = 31 * result + (special_title != null ? special_title.hashCode() : 0);
        result = 31 * result + (special_message != null ? special_message.hashCode() : 0);
        result = 31 * result + (special_img != null ? special_img.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        // XORs the high half of app_fid into the low half, then keeps the low 32 bits. For
        // example, 5 gives 5, and 4294967296 (2^32) gives 4294967297 before the cast and 1 after
        // it.
        result = 31 * result + (int) (app_fid ^ (app_fid >>> 32));
        result = 31 * result + (banner1 != null ? banner1.hashCode() : 0);
        result = 31 * result + (banner2 != null ? banner2.hashCode() : 0);
        result = 31 * result + (banner3 != null ? banner3.hashCode() : 0);
        result = 31 * result + (duplicate1 != null ? duplicate1.hashCode() : 0);
        result = 31 * result + (duplicate2 != null ? duplicate2.hashCode() : 0);
        result = 31 * result + (duplicate3 != null ? duplicate3.hashCode() : 0);
        result = 31 * result + (group != null ? group.hashCode() : 0);
        // Integer overflow wraps silently, which is expected and harmless for a hash value.
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSpecial_title() {
        return special_title;
    }

    public void setSpecial_title(String special_title) {
        this.special_title = special_title;
    }

    public String getSpecial_message() {
        return special_message;
    }

    public void setSpecial_message(String special_message) {
        this.special_message = special_message;
    }

    public String getSpecial_img() {
        return special_img;
    }

    public void setSpecial_img(String special_img) {
        this.special_img = special_img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getApp_fid() {
        return app_fid;
    }

    public void setApp_fid(long app_fid) {
        this.app_fid = app_fid;
    }

    public List<Banner1Bean> getBanner1() {
        return banner1;
    }

    /**
     * The caller's list is stored as is, not copied, so later changes to that list show through
     * getBanner1 and also change the results of equals and hashCode.
     */
    public void setBanner1(List<Banner1Bean> banner1) {
        this.banner1 = banner1;
    }

    public List<Banner1Bean> getBanner2() {
        return banner2;
    }

    public void setBanner2(List<Banner1Bean> banner2) {
        this.banner2 = banner2;
    }

    public List<Banner1Bean> getBanner3() {
        return banner3;
    }

    public void setBanner3(List<Banner1Bean> banner3) {
        this.banner3 = banner3;
    }

    public List<Duplicate1Bean> getDuplicate1() {
        return duplicate1;
    }

    public void setDuplicate1(List<Duplicate1Bean> duplicate1) {
        this.duplicate1 = duplicate1;
    }

    public List<Duplicate2Bean> getDuplicate2() {
        return duplicate2;
    }

    public void setDuplicate2(List<Duplicate2Bean> duplicate2) {
        this.duplicate2 = duplicate2;
    }

    public List<Duplicate3Bean> getDuplicate3() {
        return duplicate3;
    }

    public void setDuplicate3(List<Duplicate3Bean> duplicate3) {
        this.duplicate3 = duplicate3;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Element shape for all three banner lists. It has no equals or hashCode of its own, so the
     * lists that hold it compare by object identity.
     */
    public static class Banner1Bean {

        private String title;
        private String img;
        private String type;
        private long app_fid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getApp_fid() {
            return app_fid;
        }

        public void setApp_fid(long app_fid) {
            this.app_fid = app_fid;
        }
    }

    /**
     * Mixes public fields, which have no accessors and are read and written directly, with private
     * fields reached through getters and setters. Code must use direct field access for the public
     * ones.
     */
    public static class Duplicate1Bean {

        public String company;
        public String category;
        public String app_category;
        public String address;
        public int isend;
        public String endtime;
        public String begintime;
        public String V3_app_img;
        public int ishot;
        /**
         * A long identifier, private and reached only through getDuplicateid and setDuplicateid.
         */
        private long duplicateid;
        private String title;
        private String note;
        public int review_nums;
        /**
         * market_price, price and fav_nums are Strings, so any arithmetic or sorting on them needs
         * parsing first, and text that does not parse has to be handled by the caller.
         */
        private String market_price;
        private String price;
        private String fav_nums;
        private String img;
        private String comefrom;
        /**
         * A public boolean that defaults to false, with no accessor and no link to any other field
         * here.
         */
        public boolean isSelected;

        /**
         * lng and lat are Strings, so numeric use requires parsing first.
         */
        public String lng;
        public String lat;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getComefrom() {
            return comefrom;
        }

        public void setComefrom(String comefrom) {
            this.comefrom = comefrom;
        }

        public long getDuplicateid() {
            return duplicateid;
        }

        public void setDuplicateid(long duplicateid) {
            this.duplicateid = duplicateid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFav_nums() {
            return fav_nums;
        }

        public void setFav_nums(String fav_nums) {
            this.fav_nums = fav_nums;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Same members and accessors as Duplicate1Bean, declared as a separate type, so a change to
     * one item shape does not carry over to the others.
     */
    public static class Duplicate2Bean {

        public String company;
        public String category;
        public String app_category;
        public String address;
        public int isend;
        public String endtime;
        public String begintime;
        public String V3_app_img;
        public int ishot;

        private long duplicateid;
        private String title;
        private String note;
        public int review_nums;
        private String market_price;
        private String price;
        private String fav_nums;
        private String img;
        private String comefrom;
        public boolean isSelected;

        public String lng;
        public String lat;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getComefrom() {
            return comefrom;
        }

        public void setComefrom(String comefrom) {
            this.comefrom = comefrom;
        }

        public long getDuplicateid() {
            return duplicateid;
        }

        public void setDuplicateid(long duplicateid) {
            this.duplicateid = duplicateid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFav_nums() {
            return fav_nums;
        }

        public void setFav_nums(String fav_nums) {
            this.fav_nums = fav_nums;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * A third copy of the same member set; keep it in step with the other two by hand if shared
     * behaviour is wanted.
     */
    public static class Duplicate3Bean {

        public String company;
        public String category;
        public String app_category;
        public String address;
        public int isend;
        public String endtime;
        public String begintime;
        public String V3_app_img;
        public int ishot;

        private long duplicateid;
        private String title;
        private String note;
        public int review_nums;
        private String market_price;
        private String price;
        private String fav_nums;
        private String img;
        private String comefrom;
        public boolean isSelected;

        public String lng;
        public String lat;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getComefrom() {
            return comefrom;
        }

        public void setComefrom(String comefrom) {
            this.comefrom = comefrom;
        }

        public long getDuplicateid() {
            return duplicateid;
        }

        public void setDuplicateid(long duplicateid) {
            this.duplicateid = duplicateid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFav_nums() {
            return fav_nums;
        }

        public void setFav_nums(String fav_nums) {
            this.fav_nums = fav_nums;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * A smaller item with a long groupid, a title, two price strings and an image string; it has
     * no public fields and no equality override.
     */
    public static class GroupBean {

        private long groupid;
        private String title;
        private String market_price;
        private String price;
        private String img;

        public long getGroupid() {
            return groupid;
        }

        public void setGroupid(long groupid) {
            this.groupid = groupid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
