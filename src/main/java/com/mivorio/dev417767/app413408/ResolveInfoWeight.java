package com.mivorio.dev417767.app413408;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

/**
 * Pairs a ResolveInfo with a mutable weight; ordering, equality and hash use only the weight.
 */
public final class ResolveInfoWeight
    implements Comparable
{

    public ResolveInfoWeight(ActivityHistoryModel activityhistorymodel, ResolveInfo resolveinfo)
    {
        owner = activityhistorymodel;
        resolveInfo = resolveinfo;
    }

    @Override
    public final int compareTo(Object obj)
    {
        ResolveInfoWeight resolveinfoweight = (ResolveInfoWeight)obj;
        // Orders by descending weight through the raw float bits. This matches numeric order only
        // for non-negative weights, and -0.0 and 0.0 count as different.
        return Float.floatToIntBits(resolveinfoweight.weight) - Float.floatToIntBits(weight);
    }

    @Override
    public final boolean equals(Object obj)
    {
        boolean flag = true;
        if(this != obj)
        {
            if(obj == null)
                flag = false;
            else
            if(getClass() != obj.getClass())
            {
                flag = false;
            } else
            {
                ResolveInfoWeight resolveinfoweight = (ResolveInfoWeight)obj;
                // Two instances with the same weight are equal even when their ResolveInfo
                // differs.
                if(Float.floatToIntBits(weight) != Float.floatToIntBits(resolveinfoweight.weight))
                    flag = false;
            }
        }
        return flag;
    }

    @Override
    public final int hashCode()
    {
        return 31 + Float.floatToIntBits(weight);
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("[");
        stringbuilder.append("resolveInfo:").append(resolveInfo.toString());
        // BigDecimal prints the exact binary value of the float, so 0.1f shows as a long decimal.
        stringbuilder.append("; weight:").append(new BigDecimal(weight));
        return stringbuilder.append("]").toString();
    }

    public final ResolveInfo resolveInfo;
    final ActivityHistoryModel owner;
    public float weight;
}
