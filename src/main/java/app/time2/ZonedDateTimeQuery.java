/*
 * TemporalQuery that converts any temporal into a ZonedDateTime. It throws DateTimeException when
 * the input lacks a zone, date or time.
 */
package app.time2;

import java.time.ZonedDateTime;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class ZonedDateTimeQuery implements TemporalQuery {
    @Override
    public final Object queryFrom(TemporalAccessor temporalAccessor) {
        return ZonedDateTime.from(temporalAccessor);
    }
}
