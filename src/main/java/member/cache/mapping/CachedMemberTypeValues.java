/*
 * Builds a kotlinx serialization enum serializer for CachedMemberTypeDto. It pairs the enum's
 * values, in declaration order, with the serial names B2C and B2B, and attaches no annotations to
 * either entry.
 */
package member.cache.mapping;

import kotlinx.serialization.internal.EnumsKt;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import nl.ah.appie.member.data.datasource.local.dto.CachedMemberTypeDto;

public final class CachedMemberTypeValues implements Function0 {
    @Override
    public final Object invoke() {
        return EnumsKt.createMarkedEnumSerializer("nl.ah.appie.member.data.datasource.local.dto.CachedMemberTypeDto", CachedMemberTypeDto.values(), new String[]{"B2C", "B2B"}, new Annotation[][]{null, null});
    }
}
