/*
 * Pairs a ResolveInfo with a mutable float weight and an ActivityHistoryModel, so lists of them
 * sort by weight with the highest first. Equality and hashing look at the weight alone.
 */
package com.mivorio.dev417767.app413408;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

public final class ResolveInfoWeight
    implements Comparable
{

    public ResolveInfoWeight(ActivityHistoryModel model, ResolveInfo resolveInfo)
    {
        owner = model;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public final int compareTo(Object obj)
    {
        ResolveInfoWeight other = (ResolveInfoWeight)obj;
        // Subtracting the raw float bits gives descending order because, for non-negative floats,
        // the bit pattern grows with the value. For example, this at 1.0 (0x3F800000) against
        // other at 2.0 (0x40000000) gives a positive result, so 2.0 sorts first.
        return Float.floatToIntBits(other.weight) - Float.floatToIntBits(weight);
    }

    @Override
    public final boolean equals(Object obj)
    {
        boolean equal = true;
        if(this != obj)
        {
            if(obj == null)
                equal = false;
            else
            if(getClass() != obj.getClass())
            {
                equal = false;
            } else
            {
                ResolveInfoWeight other = (ResolveInfoWeight)obj;
                // Two entries for different ResolveInfos but with equal weights count as equal.
                if(Float.floatToIntBits(weight) != Float.floatToIntBits(other.weight))
                    equal = false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode()
    {
        // The hash uses the same bits as equals, so equal objects hash alike. Changing weight
        // changes the hash, so weight must not change while the object sits in a hash-based
        // collection.
        return 31 + Float.floatToIntBits(weight);
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("resolveInfo:").append(resolveInfo.toString());
        // BigDecimal prints the float's exact binary value; for example, 0.1f appears as
        // 0.100000001490116119384765625.
        sb.append("; weight:").append(new BigDecimal(weight));
        return sb.append("]").toString();
    }

    public final ResolveInfo resolveInfo;
    final ActivityHistoryModel owner;
    public float weight;
}
