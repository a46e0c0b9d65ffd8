#!/usr/bin/env bash
# Starts the app under Robolectric, as a phone runs it (see README):
#   ./start.sh [STORAGE_DIR] [ActivityName] [messengers]
# then type: click ID|TEXT | longclick ID|TEXT | type ID TEXT | scroll ID N | back | allow | pick PATH
#   | notification ID [ACTION] | home | open | wait N | shot FILE.png | quit
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/start-cp.txt -Dmdep.includeScope=test </dev/null >&2
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/start-cp.txt)" \
  com.music.gbwhatsapp.gblatestversion.StartApp "$@"
