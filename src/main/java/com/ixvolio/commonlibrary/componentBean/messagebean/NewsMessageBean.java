/*
 * Holds one news entry as eight public string fields, with setters and getters over the same
 * fields. Equality and hashing look only at alias, so two entries with the same non-null alias
 * count as the same item in sets and maps, whatever their other fields hold.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean;

import androidx.annotation.Nullable;

public class NewsMessageBean {
    public String alias;
    public String model_type;
    public String images;
    public String title;
    public String content;
    public String dateline;
    public String belongDomain;
    public String status;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Only alias is compared. If this.alias is null, the result is true only for the same
        // reference, so two distinct beans with null aliases are never equal.
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        if (obj instanceof NewsMessageBean) {
            NewsMessageBean other = (NewsMessageBean) obj;
            // For example, beans with alias "a" but different titles are equal, so adding both to
            // a HashSet keeps only the first.
            if (this.alias != null && this.alias.equals(other.alias)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null alias. Equal beans always share a non-null alias and so the same
        // hash, which keeps hashing consistent with equals.
        return (alias != null) ? alias.hashCode() : 0;
    }
    /**
     * Assigns each argument to the field of the same name, in parameter order, with no null checks
     * or copying.
     */
    public NewsMessageBean(String alias, String model_type, String images, String title, String content, String dateline, String belongDomain, String status) {
        this.alias = alias;
        this.model_type = model_type;
        this.images = images;
        this.title = title;
        this.content = content;
        this.dateline = dateline;
        this.belongDomain = belongDomain;
        this.status = status;
    }

    /**
     * Leaves every field null, to be filled later through setters or direct field writes.
     */
    public NewsMessageBean() {
        super();
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Changing alias changes both equals and hashCode, so a bean already stored in a HashSet or
     * used as a HashMap key may no longer be found after this call.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getBelongDomain() {
        return belongDomain;
    }

    public void setBelongDomain(String belongDomain) {
        this.belongDomain = belongDomain;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
