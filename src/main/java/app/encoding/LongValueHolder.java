/*
 * Mutable holder of six nullable Long fields, each null until assigned.
 */
package app.encoding;

public final class LongValueHolder
{
    public Long first;
    public Long second;
    public Long third;
    public Long fourth;
    public Long fifth;
    public Long sixth;
}
