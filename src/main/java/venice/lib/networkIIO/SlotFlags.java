/*
 * Holds a nullable import flag and export flag for a slot; each Boolean may be true, false or
 * null, and the no-argument constructor leaves both null.
 */
package venice.lib.networkIIO;

public class SlotFlags {
    Boolean importing;
    Boolean exporting;

    public SlotFlags() {
        this.setImporting(null);
        this.setExporting(null);
    }

    public SlotFlags(Boolean importFlag, Boolean exportFlag) {
        this.setImporting(importFlag);
        this.setExporting(exportFlag);
    }

    /**
     * Returns the boxed value, so unboxing an unset flag to boolean throws NullPointerException.
     */
    public Boolean isImporting() {
        return importing;
    }

    public void setImporting(Boolean importing) {
        this.importing = importing;
    }

    public Boolean isExporting() {
        return exporting;
    }

    public void setExporting(Boolean exporting) {
        this.exporting = exporting;
    }
}
