/*
 * Persists the signed-in courier's account as the only row of an "account" table and reads it back
 * as a User. saveUser wipes the table before inserting, so at most one row exists and loadUser
 * takes the first. Each method opens the database, does its work and closes it again, so calls
 * need no prior setup. Callers reach the shared instance through getInstance.
 */
package com.kd8341.courier.component;

import android.content.ContentValues;
import android.database.Cursor;

import com.kd8341.courier.model.User;

import newx.component.db.DBAdaptor;

public class AccountAdaptor extends DBAdaptor {

    /**
     * Package-private so code outside this package gets the shared instance from getInstance
     * rather than building another.
     */
    AccountAdaptor(String name, int schemaRes, int version) {
        super(name, schemaRes, version);
    }

    public static AccountAdaptor getInstance() {
        return AccountAdaptorHolder.instance;
    }

    public void saveUser(User user) {
        if(user == null)
            return;

        // Deleting every row first keeps the table at one account, so saving a second user
        // replaces the first.
        this.open();
        this.db.delete("account", null, null);

        ContentValues values = new ContentValues();
        values.put("_id", user.id);
        values.put("username", user.username);
        values.put("token", user.accessToken);
        values.put("avatar", user.image);

        values.put("realname", user.realName);

        values.put("balance", user.balance);
        values.put("credit", user.credit);
        values.put("status", user.status);
        values.put("ups", user.ups);
        values.put("downs", user.downs);

        db.insert("account", null, values);
        this.close();
    }

    public void clearAccount() {
        this.open();
        db.delete("account", null, null);
        this.close();
    }

    /**
     * Returns null when the table is empty, for example after clearAccount.
     */
    public User loadUser() {

        User acn = null;
        this.open();
        Cursor cursor = db.query("account", null, null, null, null, null, null);
        if (cursor.moveToNext()) {

            acn = new User();
            acn.id = cursor.getString(cursor.getColumnIndex("_id"));
            acn.username = cursor.getString(cursor.getColumnIndex("username"));
            acn.accessToken = cursor.getString(cursor.getColumnIndex("token"));
            acn.image = cursor.getString(cursor.getColumnIndex("avatar"));

            acn.realName = cursor.getString(cursor.getColumnIndex("realname"));

            acn.balance = cursor.getFloat(cursor.getColumnIndex("balance"));
            acn.credit = cursor.getFloat(cursor.getColumnIndex("credit"));
            acn.status = cursor.getInt(cursor.getColumnIndex("status"));
            acn.ups = cursor.getInt(cursor.getColumnIndex("ups"));
            acn.downs = cursor.getInt(cursor.getColumnIndex("downs"));
        }
        cursor.close();
        this.close();

        return acn;
    }

}
