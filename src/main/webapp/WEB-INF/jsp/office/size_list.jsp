<%@ include file="nav.jspf" %>
<h1>Sizes</h1>
<form action="size_copy.action" method="post">
<table border="1">
  <tr><th></th><th>Width</th><th>Height</th><th>Products</th></tr>
  <s:iterator value="sizeList">
    <tr><td><input type="checkbox" name="selectedSizeIds" value="<s:property value="id"/>"></td>
      <td><a href="size_edit.action?size.id=<s:property value="id"/>"><s:property value="width"/></a></td><td><s:property value="height"/></td>
      <td><s:iterator value="products" status="st"><s:property value="name"/><s:if test="!#st.last">, </s:if></s:iterator></td></tr>
  </s:iterator>
</table>
<a href="size_edit.action">New</a> <button>Copy the ticked one</button>
</form>
