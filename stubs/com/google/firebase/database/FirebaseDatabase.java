/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves: a small
 * working replacement with the members this app calls. Its data is a JSON tree read from the file
 * that the system property "database.file" names (default: stubs/sample-database.json).
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Needs no FirebaseApp, unlike Firebase, which throws without one.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
