/*
 * Holds one merchant account as plain fields: two int identifiers, name, business type, suppliers,
 * three contact-person slots and an address. Each setter stores its argument exactly as given, and
 * each getter returns the stored value. No value is checked, converted or required, so any field
 * that is never set stays at its default: 0 for the ints and null for the rest.
 */
package myapp.medicine.shravan.myapp.bean;

public class Merchant {
    /**
     * id and user_id are set independently; nothing here ties one to the other or rejects zero or
     * negative values.
     */
    private int id;
    private int user_id;
    private String merchant_account_name;
    private String business_type;
    private String suppliers;
    /**
     * This is the first of three contact slots, each with the same five fields: name, designation,
     * two mobiles and mail. Slots 2 and 3 use the suffixes _cp_2 and _cp_3. Nothing requires a
     * slot to be filled or filled in order, so slot 3 can hold data while slot 1 is null.
     */
    private String contact_person_1;
    private String designation_cp_1;
    /**
     * Mobile numbers are Strings, so leading zeros, spaces or a plus sign are kept exactly as
     * supplied.
     */
    private String mobile_1_cp_1;
    private String mobile_2_cp_1;
    private String mail_cp_1;
    private String contact_person_2;
    private String designation_cp_2;
    private String mobile_1_cp_2;
    private String mobile_2_cp_2;
    private String mail_cp_2;
    private String contact_person_3;
    private String designation_cp_3;
    private String mobile_1_cp_3;
    private String mobile_2_cp_3;
    private String mail_cp_3;
    /**
     * The address is held by reference; later changes to the UserAddress object passed in are seen
     * through getMerchant_address.
     */
    private UserAddress merchant_address;

    /**
     * Setters are public and unchecked, so code filling a Merchant, for example from parsed server
     * data, can leave any subset of fields unset.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setMerchant_account_name(String merchant_account_name) {
        this.merchant_account_name = merchant_account_name;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public void setSuppliers(String suppliers) {
        this.suppliers = suppliers;
    }

    public void setContact_person_1(String contact_person_1) {
        this.contact_person_1 = contact_person_1;
    }

    public void setDesignation_cp_1(String designation_cp_1) {
        this.designation_cp_1 = designation_cp_1;
    }

    public void setMobile_1_cp_1(String mobile_1_cp_1) {
        this.mobile_1_cp_1 = mobile_1_cp_1;
    }

    public void setMobile_2_cp_1(String mobile_2_cp_1) {
        this.mobile_2_cp_1 = mobile_2_cp_1;
    }

    public void setMail_cp_1(String mail_cp_1) {
        this.mail_cp_1 = mail_cp_1;
    }

    public void setContact_person_2(String contact_person_2) {
        this.contact_person_2 = contact_person_2;
    }

    public void setDesignation_cp_2(String designation_cp_2) {
        this.designation_cp_2 = designation_cp_2;
    }

    public void setMobile_1_cp_2(String mobile_1_cp_2) {
        this.mobile_1_cp_2 = mobile_1_cp_2;
    }

    public void setMobile_2_cp_2(String mobile_2_cp_2) {
        this.mobile_2_cp_2 = mobile_2_cp_2;
    }

    public void setMail_cp_2(String mail_cp_2) {
        this.mail_cp_2 = mail_cp_2;
    }

    public void setContact_person_3(String contact_person_3) {
        this.contact_person_3 = contact_person_3;
    }

    public void setDesignation_cp_3(String designation_cp_3) {
        this.designation_cp_3 = designation_cp_3;
    }

    public void setMobile_1_cp_3(String mobile_1_cp_3) {
        this.mobile_1_cp_3 = mobile_1_cp_3;
    }

    public void setMobile_2_cp_3(String mobile_2_cp_3) {
        this.mobile_2_cp_3 = mobile_2_cp_3;
    }

    public void setMail_cp_3(String mail_cp_3) {
        this.mail_cp_3 = mail_cp_3;
    }

    public void setMerchant_address(UserAddress merchant_address) {
        this.merchant_address = merchant_address;
    }

    /**
     * Getters return stored values directly; String and UserAddress results are the same objects
     * that were set, or null if never set.
     */
    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getMerchant_account_name() {
        return merchant_account_name;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public String getSuppliers() {
        return suppliers;
    }

    public String getContact_person_1() {
        return contact_person_1;
    }

    public String getDesignation_cp_1() {
        return designation_cp_1;
    }

    public String getMobile_1_cp_1() {
        return mobile_1_cp_1;
    }

    public String getMobile_2_cp_1() {
        return mobile_2_cp_1;
    }

    public String getMail_cp_1() {
        return mail_cp_1;
    }

    public String getContact_person_2() {
        return contact_person_2;
    }

    public String getDesignation_cp_2() {
        return designation_cp_2;
    }

    public String getMobile_1_cp_2() {
        return mobile_1_cp_2;
    }

    public String getMobile_2_cp_2() {
        return mobile_2_cp_2;
    }

    public String getMail_cp_2() {
        return mail_cp_2;
    }

    public String getContact_person_3() {
        return contact_person_3;
    }

    public String getDesignation_cp_3() {
        return designation_cp_3;
    }

    public String getMobile_1_cp_3() {
        return mobile_1_cp_3;
    }

    public String getMobile_2_cp_3() {
        return mobile_2_cp_3;
    }

    public String getMail_cp_3() {
        return mail_cp_3;
    }

    public UserAddress getMerchant_address() {
        return merchant_address;
    }
}
