#!/usr/bin/env bash
# compose-tests.sh <out>: the test classes that use a Compose test rule, one surefire pattern a line. The pom runs
# them in a JVM of their own: a screen that another test showed in a window can keep Compose from getting idle.
cd "$(dirname "$0")/.." || exit 1
mkdir -p "$(dirname "$1")"
grep -rlE 'create(Android|Empty)?ComposeRule' src/test/java | sed -E 's#^src/test/java/##; s#\.kt$#.java#' | sort > "$1"
