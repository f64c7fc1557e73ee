#!/usr/bin/env bash
# One entry point: `bash tools/build.sh test` builds and runs every test; `bash tools/build.sh start`
# starts the app (MainActivity in Robolectric) and prints what its main screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p build
python3 tools/prepare.py > build/prepare.log 2>&1 || { cat build/prepare.log; exit 1; }
case "${1:-test}" in
  test) mvn -B test ;;
  start) mvn -B -q test-compile -DskipTests && mvn -B -q exec:exec ;;
  *) echo "usage: $0 [test|start]"; exit 2 ;;
esac
