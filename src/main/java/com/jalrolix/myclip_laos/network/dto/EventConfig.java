/*
 * Holds an event's configuration as read by Gson: rule text, a start date and terms as strings,
 * plus a list of key/value month ranges. Nothing is validated or converted, and absent keys leave
 * fields null.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventConfig {
    @SerializedName("rule")
    private String rule;

    @SerializedName("event_month_range")
    private List<EventMonthRange> eventMonthRanges;

    @SerializedName("start_event_date")
    private String eventStartDate;

    /**
     * The JSON key contains a hyphen, which no Java field name can, so this annotation is the only
     * link between key and field; if the key string changes, the field is simply left null.
     */
    @SerializedName("terms-condition")
    private String terms;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public List<EventMonthRange> getEventMonthRanges() {
        return eventMonthRanges;
    }

    public void setEventMonthRanges(List<EventMonthRange> eventMonthRanges) {
        this.eventMonthRanges = eventMonthRanges;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    /**
     * Each range is a bare key/value pair of strings; as a non-static inner class, any instance
     * built in Java code needs an enclosing EventConfig.
     */
    public class EventMonthRange {
        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
