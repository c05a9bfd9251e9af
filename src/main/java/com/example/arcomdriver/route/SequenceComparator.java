/*
 * Orders stop items by their note field using String.compareTo, so "10" sorts before "2". A null
 * note throws a NullPointerException.
 */
package com.example.arcomdriver.route;

import java.util.Comparator;

import app.model.ItemModel;

public final class SequenceComparator implements Comparator {

   @Override
   public int compare(Object object, Object object2) {
      ItemModel stopModl1 = (ItemModel) object;
      ItemModel stopModl2 = (ItemModel) object2;
      return stopModl1.note.compareTo(stopModl2.note);
   }
}
