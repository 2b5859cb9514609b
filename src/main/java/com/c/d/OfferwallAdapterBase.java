/*
 * Base for offerwall adapters, holding shared bookkeeping: an enabled flag, a usage counter with a
 * separately stored ceiling, a position index, and a name used for equality. Subclasses supply
 * rank, title and description. They may react to offerwall events by overriding a hook that does
 * nothing by default.
 */
package com.c.d;

import com.c.d.c.OfferwallEvent;
import com.c.d.d.AdapterListener;
import com.c.d.e.Adapter;
import com.c.d.e.Identifiable;

public abstract class OfferwallAdapterBase implements Adapter, Identifiable {
    private boolean isEnabled;
    private int count;
    private int maxCount;
    private int index;
    private String key;
    private String name;
    protected AdapterListener listener;

    public int getCount() {
        return count;
    }

    /**
     * Nothing here compares the count with maxCount.
     */
    public void incrementCount() {
        ++count;
    }

    public void resetCount() {
        count = 0;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    protected String getKey() {
        return key;
    }

    @Override
    public boolean equals(final Object o) {
        if (o != null && o instanceof OfferwallAdapterBase) {
            final OfferwallAdapterBase adapter = (OfferwallAdapterBase) o;
            // Two adapters are equal when their names match, regardless of rank, key or other
            // state.
            return getName().equals(adapter.getName());
        } else {
            return false;
        }
    }

    public abstract int getRank();

    public abstract String getTitle();

    public abstract String getDescription();

    public void onEventReceived(final OfferwallEvent event) {

    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
