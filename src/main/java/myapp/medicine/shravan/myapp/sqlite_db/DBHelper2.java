/*
 * Keeps product rows (product id, quantity, name, price) in a local SQLite table, all as text.
 * addData inserts rows, isDataExists looks them up by product id, updateData adds to a stored
 * quantity and getProductDetails turns every row into Product beans. Most methods open their own
 * database handle and close it before returning; getProductQuantityByProductId does not, because
 * updateData calls it while holding its own writable handle.
 */
package myapp.medicine.shravan.myapp.sqlite_db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import myapp.medicine.shravan.myapp.bean.Product;
import myapp.medicine.shravan.myapp.bean.ProductCommercial;

public class DBHelper2 extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade drop the table, losing every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DB_NAME = "DB2";

    // Product Table name
    private static final String TABLE_NAME = "PRODUCT_INFORMATION_TABLE";

    // Product Table keys
    private static final String KEY_ID = "ID";
    private static final String KEY_PRODUCT_ID = "PRODUCT_ID";
    private static final String KEY_PRODUCT_QUANTITY = "PRODUCT_QUANTITY";
    private static final String KEY_PRODUCT_NAME = "PRODUCT_NAME";
    private static final String KEY_PRODUCT_PRICE = "PRODUCT_PRICE";

    public DBHelper2(Context context)
    {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // ID is an INTEGER PRIMARY KEY, so SQLite fills it on insert; quantity and price are TEXT
        // and must be parsed wherever arithmetic is done.
        String CREATE_PRODUCT_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_PRODUCT_ID + " TEXT,"
                + KEY_PRODUCT_QUANTITY + " TEXT,"
                + KEY_PRODUCT_NAME + " TEXT,"
                + KEY_PRODUCT_PRICE + " TEXT )";
        db.execSQL(CREATE_PRODUCT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        String DROP_QUERY = "DROP TABLE IF EXISTS "+TABLE_NAME;
        db.execSQL(DROP_QUERY);
        onCreate(db);
    }

    //Adding Product Details into DataBase
    public void addData(String product_id,String product_quantity,String product_name,String product_price)
    {
        // A new row is inserted even if the PRODUCT_ID already exists.
        Log.e("In Add Data",product_quantity);
        SQLiteDatabase db =getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_ID, product_id);
        values.put(KEY_PRODUCT_QUANTITY, product_quantity);
        values.put(KEY_PRODUCT_NAME, product_name);
        values.put(KEY_PRODUCT_PRICE, product_price);
        // ID is not set, so SQLite assigns one more than the largest existing ID, or 1 in an empty
        // table.
        db.insert(TABLE_NAME,  null, values);
        db.close();
    }

    public String getProductId()
    {
        SQLiteDatabase db = this.getReadableDatabase();

        // Reads the row whose ID is 1, which is the first row inserted since the table was last
        // emptied; such a row must exist. Column index 1 is PRODUCT_ID in this two-column
        // projection.
        Cursor cursor = db.query(TABLE_NAME, new String[]{KEY_ID,
                        KEY_PRODUCT_ID}, KEY_ID + "=?",
                new String[]{String.valueOf(1)}, null, null, null, null);
        if (cursor != null)
        {
            cursor.moveToFirst();
        }
        String product_id=cursor.getString(1);
        cursor.close();
        db.close();
        return  product_id;

    }


    public String getProductQuantityByProductId(String product_id_p)
    {
        SQLiteDatabase db = this.getReadableDatabase();

        // Selected columns are PRODUCT_ID then PRODUCT_QUANTITY, so index 1 is the quantity; with
        // duplicate product ids only the first matching row is read, and at least one must match.
        Cursor cursor = db.query(TABLE_NAME, new String[]{KEY_PRODUCT_ID,
                        KEY_PRODUCT_QUANTITY}, KEY_PRODUCT_ID + "=?",
                new String[]{product_id_p}, null, null, null, null);
        if (cursor != null)
        {
            cursor.moveToFirst();
        }
         String product_quantity =cursor.getString(1);
        cursor.close();
        return  product_quantity;

    }

    public ArrayList<Product> getProductDetails (){

        ArrayList<Product> productList = new ArrayList<>();

        // SELECT * yields columns in table order: 0 ID, 1 PRODUCT_ID, 2 quantity, 3 name, 4 price,
        // which the indexes below depend on.
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Log.e("In Product method = ", cursor.getString(1));
                Product product = new Product();
                // PRODUCT_ID is parsed as an int, so a non-numeric stored id throws
                // NumberFormatException.
                product.setId(Integer.parseInt(cursor.getString(1)));
                product.setQuantity(cursor.getString(2));
                product.setProduct_name(cursor.getString(3));
                ProductCommercial productCommercial = new ProductCommercial();
                // The stored price becomes the MRP of a fresh ProductCommercial attached to the
                // product.
                productCommercial.setMrp(cursor.getString(4));
                product.setProductCommercial(productCommercial);
                Log.e("product id = ", product.getId()+"");
                Log.e("prod quan  = ", product.getQuantity()+"");
                Log.e("prod_name  = ", product.getProduct_name());
                Log.e("prod price = ", product.getProductCommercial().getMrp());

                productList.add(product);
            } while (cursor.moveToNext()); }

        cursor.close();
        db.close(); // Closing database connection

        return  productList;

    }

    public String getFirstProductQuantity()
    {
        SQLiteDatabase db = this.getReadableDatabase();

        // Index 2 is PRODUCT_QUANTITY of the row with ID 1; as in getProductId, that row must
        // exist.
        Cursor cursor = db.query(TABLE_NAME, new String[]{KEY_ID,
                        KEY_PRODUCT_ID,KEY_PRODUCT_QUANTITY}, KEY_ID + "=?",
                new String[]{String.valueOf(1)}, null, null, null, null);
        if (cursor != null)
        {
            cursor.moveToFirst();
        }
        String product_quantity =cursor.getString(2);
        cursor.close();
        db.close();
        return  product_quantity;


    }

    public void deleteProductTable()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row, so the next insert gets ID 1 again.
        db.delete(TABLE_NAME,null,null);
        db.close();
    }

    public void deleteItemById(String product_id_p)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row carrying this product id, duplicates included.
        db.delete(TABLE_NAME,KEY_PRODUCT_ID + "=?", new String[]{product_id_p});
        db.close();
    }

    public boolean isDataExists(String product_id_p)
    {
        Log.e("In Data Exist = ",product_id_p);
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_NAME, new String[]{KEY_ID,
                        KEY_PRODUCT_ID,KEY_PRODUCT_QUANTITY}, KEY_PRODUCT_ID + "=?",
                new String[]{product_id_p}, null, null, null, null);
        // Only the number of matching rows is checked: one or more matches gives true.
        if ( cursor != null && (cursor.getCount() != 0) )
        {

            cursor.close();
            db.close();
            Log.e("In Exists","Cursor Not Null");
            return true;
        }
        else
        {
            Log.e("In Exists","Cursor Null");
        }

        cursor.close();
        db.close();
        return  false;
    }

    public int  updateData(String product_id, String quantity_p){

        SQLiteDatabase db = getWritableDatabase();
        // Example: stored "3" and quantity_p "2" give "5"; both strings must parse as int.
        int prev_product_quantity = Integer.parseInt(getProductQuantityByProductId(product_id));
        String new_product_quantity = String.valueOf(Integer.parseInt(quantity_p) + prev_product_quantity);
        Log.e("New Product Quantity = ",new_product_quantity);
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_QUANTITY, new_product_quantity);
        // Every row with this product id gets the new total, and the number of rows changed is
        // returned.
        int i = db.update(TABLE_NAME, values, KEY_PRODUCT_ID + " = ?", new String[] {product_id});
        db.close();
        return i;


    }

    public int getCountOfData (){

        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and counting them
        int count =0;
        // Counts rows by stepping the cursor once per row; an empty table gives 0.
        if (cursor.moveToFirst()) {
            do {
                count++;
            } while (cursor.moveToNext()); }

        cursor.close();
        db.close(); // Closing database connection

        return  count;

    }


}
