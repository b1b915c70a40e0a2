package myapp.medicine.shravan.myapp.bean;

/**
 * A merchant's address, held by Merchant. No screen reads or fills it yet.
 */
public class UserAddress {
}
