package com.zalririx.sdk.internal;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface DatabaseQueries extends Transacter {
   public Query queryById(long _id);

   /**
    * update takes the id as a String, while queryById and deleteById take a long.
    */
   public void update(String packet, long timestamp, String _id);

   public void deleteById(long _id);


}
