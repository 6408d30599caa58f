/*
 * Calls each payment, product and function fetch in turn, returning nothing and reading no results
 * here.
 */
package com.caltavio.steward.logic;

public class SyncDataLogic {
    
    public static void downloadData() {
        PaymentLogic.getPayment();
        ProductLogic.getLabel();
        ProductLogic.getUom();
        ProductLogic.getCategory();
        ProductLogic.getOrderProduct();
    
        FuncLogic.getFunction();
        FuncLogic.getRoleFunction();
        FuncLogic.getStaffFunction();
    }
}
