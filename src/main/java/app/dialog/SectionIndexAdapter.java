package app.dialog;

/**
 * A list adapter whose rows are grouped in sections (its sectionKeys), so that a fast scroller can
 * jump to the first row of a section.
 */
public interface SectionIndexAdapter {

    /** Position of the first row of the section at this index of the section keys. */
    int getPositionForSection(int section);
}
