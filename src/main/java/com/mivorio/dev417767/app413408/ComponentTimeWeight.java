package com.mivorio.dev417767.app413408;

import android.content.ComponentName;

import java.math.BigDecimal;

/**
 * Class containing a component, a time, and a weight.
 */
public final class ComponentTimeWeight 
{
   /*
    * Member attributes.
    */
   /** The component name. */
   public final ComponentName component;

   /** The time. */
   public final long time;

   /** The weight. */
   public final float weight;

   /*
    * Member methods.
    */
   /**
    * Public constructor.
    *
    * @param theComponentName
    *           the component name to use
    * @param theTime
    *           the time to use
    * @param theWeight
    *           the weight to use
    */
   public ComponentTimeWeight(final ComponentName theComponentName, final long theTime, final float theWeight)
   {
      // Fields are final, so equals and hashCode stay stable while the object sits in a hash set.
      super();
      this.component = theComponentName;
      this.time = theTime;
      this.weight = theWeight;
   }
   
   /**
    * Public constructor.
    *
    * @param theComponentName
    *           the component name to use
    * @param theTime
    *           the time to use
    * @param theWeight
    *           the weight to use
    */
   public ComponentTimeWeight(final String theComponentName, final long theTime, final float theWeight)
   {
      // The string form is package/class as from ComponentName.flattenToString; text that will not
      // parse gives a null component, which equals and hashCode accept.
      this(ComponentName.unflattenFromString(theComponentName), theTime, theWeight);
   }

   /*
    * (non-Javadoc)
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(final Object theObject)
   {
      // The checks below only ever clear this flag, so any one mismatch makes the result false.
      boolean results = true;
      if (this == theObject)
      {
         results = true;
      }
      else if (theObject == null)
      {
         results = false;
      }
      else if (this.getClass() != theObject.getClass())
      {
         results = false;
      }
      else
      {
         final ComponentTimeWeight other = (ComponentTimeWeight) theObject;
         if (this.component == null)
         {
            if (other.component != null)
            {
               results = false;
            }
         }
         else if (!this.component.equals(other.component))
         {
            results = false;
         }
         // This if runs whether or not the components matched, but it only sets false, so an
         // earlier mismatch still holds.
         if (this.time != other.time)
         {
            results = false;
         }
         else if (Float.floatToIntBits(this.weight) != Float.floatToIntBits(other.weight))
         {
            results = false;
         }
      }
      return results;
   }

   /*
    * (non-Javadoc)
    * @see java.lang.Object#hashCode()
    */
   @SuppressWarnings("nls")
   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      result = prime * result + (this.component == null ? 0 : this.component.hashCode());
      // The high and low 32 bits of the time are folded together; for example time 2^32 + 1 gives
      // 0 here.
      result = prime * result + (int) (this.time ^ (this.time >>> 32));
      result = prime * result + Float.floatToIntBits(this.weight);
      return result + 0;
   }

   /*
    * (non-Javadoc)
    * @see java.lang.Object#toString()
    */
   @SuppressWarnings("nls")
   @Override
   public String toString()
   {
      final StringBuilder buffer = new StringBuilder();
      buffer.append("[");

      buffer.append("; activity:").append(this.component);
      buffer.append("; time:").append(this.time);
      // BigDecimal shows the float's exact binary value, so a weight of 0.1f prints as
      // 0.100000001490116119384765625.
      final BigDecimal bigDecimal = new BigDecimal(this.weight);
      buffer.append("; weight:").append(bigDecimal);
      buffer.append("]");

      return buffer.toString();
   }
}
